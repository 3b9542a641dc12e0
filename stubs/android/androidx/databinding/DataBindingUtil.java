// Stand-in for androidx.databinding.DataBindingUtil (data binding runtime, not served by a
// registry). The app's mapper is the class <package>.DataBinderMapperImpl that the data binding
// compiler writes for every app; it and its dependencies are asked in turn.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {

    private static DataBindingComponent defaultComponent;
    private static List<DataBinderMapper> mappers;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    public static void setDefaultComponent(DataBindingComponent component) {
        defaultComponent = component;
    }

    static ViewDataBinding bind(DataBindingComponent component, View root, int layoutId) {
        for (DataBinderMapper mapper : mappers(root)) {
            ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    private static synchronized List<DataBinderMapper> mappers(View root) {
        if (mappers == null) {
            List<DataBinderMapper> found = new ArrayList<>();
            try {
                // Finds the app's mapper by the context's package name and throws if it is absent,
                // unlike the library, which instantiates its generated
                // androidx.databinding.DataBinderMapperImpl.
                String name = root.getContext().getPackageName() + ".DataBinderMapperImpl";
                add(found, (DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No data binding mapper for this app", e);
            }
            mappers = found;
        }
        return mappers;
    }

    private static void add(List<DataBinderMapper> into, DataBinderMapper mapper) {
        into.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            add(into, dependency);
        }
    }
}
