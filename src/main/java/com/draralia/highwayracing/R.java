package com.draralia.highwayracing;

public final class R {
	public static final class attr {

	}

	public static final class bool {
		public static final int ga_autoActivityTracking = 0x7f050000;
		public static final int ga_reportUncaughtExceptions = 0x7f050001;
	}

	public static final class drawable {
		public static final int bg = 0x7f020000;
		public static final int bg_about = 0x7f020001;
		public static final int gold_cup = 0x7f020002;
		public static final int ic_action_search = 0x7f020003;
		public static final int ic_launcher = 0x7f020004;
		public static final int logo_highscore = 0x7f020005;
		public static final int rounded_shape = 0x7f020006;
		public static final int score_bg = 0x7f020007;
		public static final int title_bar = 0x7f020008;
		public static final int title_menu = 0x7f020009;
	}

	public static final class id {
		public static final int adView = 0x7f080001;
		public static final int banner = 0x7f080004;
		public static final int buttonBox = 0x7f080007;
		public static final int dialogButtonCancel = 0x7f080008;
		public static final int dialogButtonOK = 0x7f080009;
		public static final int menu_settings = 0x7f08000c;
		public static final int name = 0x7f08000a;
		public static final int score_list = 0x7f080003;
		public static final int score_view = 0x7f080002;
		public static final int textTitle = 0x7f080005;
		public static final int value = 0x7f08000b;
		public static final int xmllayoutexample_rendersurfaceview = 0x7f080000;
		public static final int yourname = 0x7f080006;
	}

	public static final class layout {
		public static final int activity_main = 0x7f030000;
		public static final int dialog_high_score_enter = 0x7f030001;
		public static final int score_row = 0x7f030002;
	}

	public static final class menu {
		public static final int activity_main = 0x7f070000;
	}

	public static final class string {
		public static final int admob_id = 0x7f040003;
		public static final int admob_test_device_id = 0x7f040004;
		public static final int app_name = 0x7f040000;
		public static final int ga_trackingId = 0x7f040009;
		public static final int highscore_enter_cancel = 0x7f040006;
		public static final int highscore_enter_ok = 0x7f040005;
		public static final int link_to_product_list = 0x7f040008;
		public static final int menu_settings = 0x7f040001;
		public static final int title_activity_main = 0x7f040002;
		public static final int yourname = 0x7f040007;
	}

	public static final class style {
		public static final int AppTheme = 0x7f060000;
	}
}
