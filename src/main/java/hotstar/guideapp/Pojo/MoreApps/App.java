package hotstar.guideapp.Pojo.MoreApps;

/**
 * One of the maker's other apps, as the app list call returns it.
 */
public class App {
    private String app_name;
    private String app_package;

    public String getApp_name() {
        return app_name;
    }

    public String getApp_package() {
        return app_package;
    }
}
