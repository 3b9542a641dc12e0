/*
 * Works as a thin wrapper: newInstance takes no arguments, and the fragment keeps no state beyond
 * its inflated view.
 */
package sales.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velletra.sales.R;

/**
 * Hosts a DealerVisitFragment inside its own layout's container.
 */
public class DealerVisitContainerFragment extends Fragment {

    /**
     * Holds the most recently inflated root view.
     */
    View containerView;

    /**
     * No arguments Bundle is set, so the child fragment is also built without any.
     */
    public static Fragment newInstance() {
        return new DealerVisitContainerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        containerView = inflater.inflate(R.layout.fr_visit_container, container, false);
        // This uses the child fragment manager, so the inner fragment lives and dies with this
        // one. It is added once; a restored or kept one stays when the view is created again.
        if (getChildFragmentManager().findFragmentById(R.id.container) == null)
            getChildFragmentManager().beginTransaction().add(R.id.container, new DealerVisitFragment()).commit();
        // The add is committed rather than run at once, so the child may attach after this view
        // has been returned.
        return containerView;
    }
}
