/*
 * Gson fills each field from the answer key of the same name, so the field names must match the
 * server's keys exactly. A key missing from the answer leaves its field null, and a key with no
 * matching field is ignored. The getters return the values unchanged.
 */
package hotstar.guideapp.Pojo.MyADS;

/**
 * The ad unit ids of one package, one JSON field each.
 */
public class Data {
    /**
     * The fields run in the same order as the tests' KEYS list, which is checked against
     * MainActivity's ids; Gson itself does not depend on this order.
     */
    private String fb_banner;
    private String fb_native_banner_one;
    private String fb_native_banner_two;
    private String fb_interstitial_one;
    private String fb_interstitial_two;
    private String fb_native_one;
    private String fb_native_two;
    private String google_appid;
    private String google_banner;
    private String google_interstitial;
    private String google_native;
    private String google_reward_video;
    private String startapp_id;
    private String extra_visibility;

    public String getFb_banner() {
        return fb_banner;
    }

    public String getFb_native_banner_one() {
        return fb_native_banner_one;
    }

    public String getFb_native_banner_two() {
        return fb_native_banner_two;
    }

    public String getFb_interstitial_one() {
        return fb_interstitial_one;
    }

    public String getFb_interstitial_two() {
        return fb_interstitial_two;
    }

    public String getFb_native_one() {
        return fb_native_one;
    }

    public String getFb_native_two() {
        return fb_native_two;
    }

    public String getGoogle_appid() {
        return google_appid;
    }

    public String getGoogle_banner() {
        return google_banner;
    }

    public String getGoogle_interstitial() {
        return google_interstitial;
    }

    public String getGoogle_native() {
        return google_native;
    }

    public String getGoogle_reward_video() {
        return google_reward_video;
    }

    public String getStartapp_id() {
        return startapp_id;
    }

    public String getExtra_visibility() {
        return extra_visibility;
    }
}
