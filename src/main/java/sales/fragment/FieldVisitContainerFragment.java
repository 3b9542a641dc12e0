/*
 * Wraps a FieldVisitListFragment as a child fragment, so the list sits in this fragment's own
 * container and is destroyed along with it.
 */
package sales.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velletra.sales.R;

public class FieldVisitContainerFragment extends Fragment {

    /**
     * Takes no arguments, and nothing is passed down to the child list.
     */
    public static Fragment newInstance() {
        return new FieldVisitContainerFragment();
    }

    View containerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        containerView = inflater.inflate(R.layout.fr_visit_container, container, false);

        // A FieldVisitListFragment is added once; a restored or kept one stays when the view is
        // created again.
        if (getChildFragmentManager().findFragmentById(R.id.container) == null)
            getChildFragmentManager().beginTransaction().add(R.id.container, new FieldVisitListFragment()).commit();

        // The transaction is committed rather than executed at once, so the child appears once it
        // runs.
        return containerView;
    }
}
