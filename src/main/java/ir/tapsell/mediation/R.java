package ir.tapsell.mediation;

public final class R {

	private R() {
	}

	public static final class drawable {

		private drawable() {
		}

		public static int
				bg_rounded_corners = 2131230821,
				bg_rounded_corners_green = 2131230822,
				bg_rounded_corners_stroke = 2131230823,
				bg_rounded_corners_top = 2131230824,
				logo_gdpr_tapsell = 2131230945;
	}

	public static final class id {

		private id() {
		}

		public static int
				imgLogo = 2131362056,
				rvContent = 2131362125,
				rvHeader = 2131362126,
				tapsell_native_ad_cta = 2131362191,
				tapsell_native_ad_description = 2131362192,
				tapsell_native_ad_logo = 2131362193,
				tapsell_native_ad_media = 2131362194,
				tapsell_native_ad_sponsored = 2131362195,
				tapsell_native_ad_title = 2131362196,
				tvDescription = 2131362225,
				tvLink = 2131362226,
				tvNo = 2131362227,
				tvTitle = 2131362228,
				tvYes = 2131362229;
	}

	public static final class layout {

		private layout() {
		}

		public static int
				dialog_user_consent = 2131558435,
				native_ad_template = 2131558448;
	}

	public static final class string {

		private string() {
		}

		public static int
				description_link = 2131820613,
				gdpr_description = 2131820673,
				gdpr_no_see_ads_that_are_less_relevant = 2131820674,
				gdpr_see_more = 2131820675,
				gdpr_title = 2131820676,
				gdpr_yes_continue_to_see_relevant_ads = 2131820677,
				tapsell_string = 2131820708;
	}
}
