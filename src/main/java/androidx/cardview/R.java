package androidx.cardview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int cardBackgroundColor = 2130903175;
        public static int cardCornerRadius = 2130903176;
        public static int cardElevation = 2130903177;
        public static int cardMaxElevation = 2130903179;
        public static int cardPreventCornerOverlap = 2130903180;
        public static int cardUseCompatPadding = 2130903181;
        public static int cardViewStyle = 2130903182;
        public static int contentPadding = 2130903307;
        public static int contentPaddingBottom = 2130903308;
        public static int contentPaddingLeft = 2130903310;
        public static int contentPaddingRight = 2130903311;
        public static int contentPaddingTop = 2130903313;

        private attr() {
        }
    }

    public static final class color {
        public static int cardview_dark_background = 2131034169;
        public static int cardview_light_background = 2131034170;
        public static int cardview_shadow_end_color = 2131034171;
        public static int cardview_shadow_start_color = 2131034172;

        private color() {
        }
    }

    public static final class dimen {
        public static int cardview_compat_inset_shadow = 2131099741;
        public static int cardview_default_elevation = 2131099742;
        public static int cardview_default_radius = 2131099743;

        private dimen() {
        }
    }

    public static final class style {
        public static int Base_CardView = 2131886097;
        public static int CardView = 2131886312;
        public static int CardView_Dark = 2131886313;
        public static int CardView_Light = 2131886314;

        private style() {
        }
    }

    public static final class styleable {
        public static int CardView_android_minHeight = 1;
        public static int CardView_android_minWidth = 0;
        public static int CardView_cardBackgroundColor = 2;
        public static int CardView_cardCornerRadius = 3;
        public static int CardView_cardElevation = 4;
        public static int CardView_cardMaxElevation = 5;
        public static int CardView_cardPreventCornerOverlap = 6;
        public static int CardView_cardUseCompatPadding = 7;
        public static int CardView_contentPadding = 8;
        public static int CardView_contentPaddingBottom = 9;
        public static int CardView_contentPaddingLeft = 10;
        public static int CardView_contentPaddingRight = 11;
        public static int CardView_contentPaddingTop = 12;
        public static int[] CardView = {16843071, 16843072, 2130903175, 2130903176, 2130903177, 2130903179, 2130903180, 2130903181, 2130903307, 2130903308, 2130903310, 2130903311, 2130903313};

        private styleable() {
        }
    }
}
