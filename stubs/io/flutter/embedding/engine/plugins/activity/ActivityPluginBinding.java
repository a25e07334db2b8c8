/* Stand-in for the Flutter embedding's ActivityPluginBinding: the activity a plugin is attached to. */
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Holds only the activity; Flutter's binding also takes result and permission listeners.
 */
public class ActivityPluginBinding {
    private final Activity activity;

    public ActivityPluginBinding(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public interface OnSaveInstanceStateListener {
        void onSaveInstanceState(Bundle bundle);

        void onRestoreInstanceState(Bundle bundle);
    }
}
