package com.ixtatia.samavar;

public final class R {

	private R() {
	}

	public static final class drawable {

		private drawable() {
		}

		public static int
				app_banner = 2131230820;
	}

	public static final class mipmap {

		private mipmap() {
		}

		public static int
				app_icon = 2131623936,
				app_icon_round = 2131623937;
	}

	public static final class string {

		private string() {
		}

		public static int
				app_name = 2131820577;
	}
}
