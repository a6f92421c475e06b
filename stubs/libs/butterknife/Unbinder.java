// Stand-in for ButterKnife's Unbinder: what bind() returns, to clear the bound views.
package butterknife;

public interface Unbinder {
    /**
     * Lacks ButterKnife's EMPTY constant.
     */
    void unbind();
}
