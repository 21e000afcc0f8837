// Stand-in for the ButterKnife runtime: uses the generated <Class>_ViewBinding when there is one,
// else binds @BindView fields, @OnClick and @OnItemClick methods by reflection.
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

public final class ButterKnife {
    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(Dialog target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(View target) {
        return bind(target, target);
    }

    public static Unbinder bind(Object target, View source) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Class<?> binding = Class.forName(c.getName() + "_ViewBinding", true, c.getClassLoader());
                Constructor<?> ctor = binding.getConstructor(c, View.class);
                return (Unbinder) ctor.newInstance(target, source);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // no generated binding for this class: try its superclass
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to bind " + target, e.getCause() != null ? e.getCause() : e);
            }
        }
        // ButterKnife itself returns Unbinder.EMPTY when no generated binding is found; this stub
        // falls back to binding by reflection.
        return bindByReflection(target, source);
    }

    private static Unbinder bindByReflection(Object target, View source) {
        List<Field> bound = new ArrayList<>();
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                BindView bv = f.getAnnotation(BindView.class);
                if (bv == null) continue;
                f.setAccessible(true);
                try {
                    // A missing view leaves the field null, whereas the generated bindings throw
                    // for a required view.
                    f.set(target, source.findViewById(bv.value()));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                bound.add(f);
            }
            for (Method m : c.getDeclaredMethods()) {
                m.setAccessible(true);
                OnClick oc = m.getAnnotation(OnClick.class);
                if (oc != null) {
                    for (int id : oc.value()) {
                        View v = source.findViewById(id);
                        if (v != null) v.setOnClickListener(new DebouncingOnClickListener() {
                            @Override
                            public void doClick(View view) {
                                invoke(m, target, m.getParameterCount() == 0 ? new Object[0] : new Object[]{view});
                            }
                        });
                    }
                }
                OnItemClick oic = m.getAnnotation(OnItemClick.class);
                if (oic != null) {
                    for (int id : oic.value()) {
                        View v = source.findViewById(id);
                        if (v instanceof AdapterView) ((AdapterView<?>) v).setOnItemClickListener((parent, view, position, rowId) ->
                                invoke(m, target, m.getParameterCount() == 1 ? new Object[]{position} : new Object[]{parent, view, position, rowId}));
                    }
                }
            }
        }
        // Only clears the bound fields; listeners set on the views stay, and calling it twice does
        // not throw as the generated unbind does.
        return () -> {
            for (Field f : bound) {
                try {
                    f.set(target, null);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }

    private static void invoke(Method m, Object target, Object[] args) {
        try {
            m.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
    }
}
