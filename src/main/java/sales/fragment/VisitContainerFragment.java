package sales.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velletra.sales.R;

public class VisitContainerFragment extends Fragment {

    public static Fragment newInstance() {
        return new VisitContainerFragment();
    }

    View containerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        containerView = inflater.inflate(R.layout.fr_visit_container, container, false);

        // A new FieldVisitListFragment is created on every call of onCreateView, including when
        // the view is recreated.
        getChildFragmentManager().beginTransaction().add(R.id.container, new FieldVisitListFragment()).commit();

        return containerView;
    }
}
