package hotstar.guideapp.Pojo.MyADS;

/**
 * Answer of the ad-id call: a status ("success" when the package is known) and its ids.
 */
public class MyAds {
    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }
}
