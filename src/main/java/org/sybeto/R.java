package org.sybeto;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int bounce1=0x7f040000;
        public static final int bounce2=0x7f040001;
        public static final int bounce3=0x7f040002;
        public static final int bounce4=0x7f040003;
        public static final int bounce6=0x7f040004;
        public static final int buy=0x7f040005;
        public static final int catapult_launch=0x7f040006;
        public static final int catapult_level=0x7f040007;
        public static final int cointotal=0x7f040008;
        public static final int explosion=0x7f040009;
        public static final int fart=0x7f04000a;
        public static final int menu_sound=0x7f04000b;
        public static final int page=0x7f04000c;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
