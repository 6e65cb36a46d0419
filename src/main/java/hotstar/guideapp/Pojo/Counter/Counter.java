/*
 * Gson fills the nested status from an answer shaped {"data":{"status":...}}; an answer with no
 * data object leaves getData null.
 */
package hotstar.guideapp.Pojo.Counter;

/**
 * Answer of the download counter call.
 */
public class Counter {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
