package cn.dalmelin.banner;

public final class R {
	public static final class attr {
		public static final int flingFactor = 0x7f0101c4;
		public static final int indicator_flow = 0x7f010167;
		public static final int banner_auto_play = 0x7f0100f1;
		public static final int inertia = 0x7f0101c6;
		public static final int millisecondsPerInch = 0x7f0101c7;
		public static final int indicator_width = 0x7f010162;
		public static final int triggerOffset = 0x7f0101c3;
		public static final int indicator_shape = 0x7f010168;
		public static final int indicator_selected = 0x7f010165;
		public static final int indicator_unselected = 0x7f010166;
		public static final int indicator_height = 0x7f010163;
		public static final int indicator_margin = 0x7f010164;
		public static final int banner_loop = 0x7f0100f2;
		public static final int banner_interval = 0x7f0100f0;
		public static final int singlePageFling = 0x7f0101c5;
		public static final int banner_orientation = 0x7f0100f3;
	}
	public static final class id {
		public static final int rectangle = 0x7f10008a;
		public static final int vertical = 0x7f10006d;
		public static final int circular = 0x7f100089;
		public static final int horizontal = 0x7f10006c;
	}
	public static final class string {
		public static final int app_name = 0x7f09006b;
	}
	public static final class styleable {
		public static final int Banner_banner_auto_play = 1;
		public static final int Banner_banner_interval = 0;
		public static final int Banner_banner_loop = 2;
		public static final int Banner_banner_orientation = 3;
		public static final int Banner[] = { 0x7f0100f0, 0x7f0100f1, 0x7f0100f2,
				0x7f0100f3 };
		public static final int IndicatorLayout_indicator_flow = 5;
		public static final int IndicatorLayout_indicator_selected = 3;
		public static final int IndicatorLayout_indicator_width = 0;
		public static final int IndicatorLayout_indicator_height = 1;
		public static final int IndicatorLayout_indicator_unselected = 4;
		public static final int IndicatorLayout_indicator_shape = 6;
		public static final int IndicatorLayout_indicator_margin = 2;
		public static final int IndicatorLayout[] = { 0x7f010162, 0x7f010163,
				0x7f010164, 0x7f010165, 0x7f010166, 0x7f010167, 0x7f010168 };
		public static final int RecyclerViewPager_flingFactor = 1;
		public static final int RecyclerViewPager_inertia = 3;
		public static final int RecyclerViewPager_triggerOffset = 0;
		public static final int RecyclerViewPager_millisecondsPerInch = 4;
		public static final int RecyclerViewPager[] = { 0x7f0101c3,
				0x7f0101c4, 0x7f0101c5, 0x7f0101c6, 0x7f0101c7 };
		public static final int RecyclerViewPager_singlePageFling = 2;
	}
}
