/*
 * Two outcomes whose toString gives the lowercase labels "success" or "fail", not the constant
 * names.
 */
package app.session;

public enum Result {
    SUCCESS("success"), FAIL("fail");

    private final String label;

    Result(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
