package cn.jpush.android.thirdpush.oppo;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131624028;

        private string() {
        }
    }
}
