// Stand-in for the ButterKnife view-binding library: bind() runs the generated <Activity>_ViewBinding.
package butterknife;

import android.app.Activity;
import android.view.View;

public final class ButterKnife {

    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        try {
            // Only the exact class is tried; ButterKnife also tries superclasses, else returns
            // Unbinder.EMPTY.
            Class<?> binding = target.getClass().getClassLoader().loadClass(target.getClass().getName() + "_ViewBinding");
            return (Unbinder) binding.getConstructor(target.getClass(), View.class)
                    .newInstance(target, target.getWindow().getDecorView());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to bind views for " + target.getClass().getName(), e);
        }
    }
}
