// Stand-in for the ads SDK's AdRequest.
package v1;

public class AdRequest {
    public final e_2 builder;

    public AdRequest(e_2 builder) {
        this.builder = builder;
    }
}
