package bsp.eclair.sf;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int fw00=0x7f020000;
        public static final int fw01=0x7f020001;
        public static final int fw02=0x7f020002;
        public static final int fw03=0x7f020003;
        public static final int fw04=0x7f020004;
        public static final int fw05=0x7f020005;
        public static final int fw06=0x7f020006;
        public static final int fw07=0x7f020007;
        public static final int fw08=0x7f020008;
        public static final int fw09=0x7f020009;
        public static final int fw10=0x7f02000a;
        public static final int fw11=0x7f02000b;
        public static final int fw12=0x7f02000c;
        public static final int fw13=0x7f02000d;
        public static final int fw14=0x7f02000e;
        public static final int fw15=0x7f02000f;
        public static final int fw16=0x7f020010;
        public static final int fw17=0x7f020011;
        public static final int fw18=0x7f020012;
        public static final int fw19=0x7f020013;
        public static final int fw20=0x7f020014;
        public static final int fw21=0x7f020015;
        public static final int fw22=0x7f020016;
        public static final int fw23=0x7f020017;
        public static final int fw24=0x7f020018;
        public static final int fw25=0x7f020019;
        public static final int fw26=0x7f02001a;
        public static final int icon=0x7f02001b;
    }
    public static final class id {
        public static final int TheSplashLayout=0x7f050000;
        public static final int splashTextView=0x7f050001;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int splash=0x7f030001;
    }
    public static final class string {
        public static final int app_label=0x7f040001;
        public static final int app_name=0x7f040000;
        public static final int splash_text=0x7f040002;
    }
}
