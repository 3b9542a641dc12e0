/*
 * Connects the home layout's views to AppBarHomeBinding through the data binding library's
 * mapBindings rather than one lookup per ID. sViewsWithIds gives each view ID a slot from 1 to 23,
 * and mapBindings fills a 24-slot array whose slot 0 is the root. The private constructor casts
 * each slot to its view type for the superclass constructor. onFieldChange ignores every change
 * and executeBindings writes no view, so the cycle of invalidateAll, requestRebind and
 * executeBindings only sets and clears a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.velletra.sales.R;

public class HomeBindingImpl extends AppBarHomeBinding  {

    /**
     * Keys are view IDs and values are slots in the array mapBindings returns. The slot numbers
     * must match the indices cast in the private constructor; for example, R.id.pager maps to 4
     * and bindings[4] is cast to ViewPager.
     */
    private static final SparseIntArray sViewsWithIds
            ;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.sp_lang, 3);
        sViewsWithIds.put(R.id.pager, 4);
        sViewsWithIds.put(R.id.layMenuRow1, 5);
        sViewsWithIds.put(R.id.cardLayoutOrder, 6);
        sViewsWithIds.put(R.id.home_layOrder, 7);
        sViewsWithIds.put(R.id.home_layPayment, 8);
        sViewsWithIds.put(R.id.layMenuRow2, 9);
        sViewsWithIds.put(R.id.home_layPlanning, 10);
        sViewsWithIds.put(R.id.home_layLedger, 11);
        sViewsWithIds.put(R.id.layMenuRow3, 12);
        sViewsWithIds.put(R.id.home_layDocuments, 13);
        sViewsWithIds.put(R.id.home_layPerformance, 14);
        sViewsWithIds.put(R.id.layMenuRow4, 15);
        sViewsWithIds.put(R.id.cardlayOurProducts, 16);
        sViewsWithIds.put(R.id.home_layOurProducts, 17);
        sViewsWithIds.put(R.id.home_layPamphlet, 18);
        sViewsWithIds.put(R.id.layMenuRow5, 19);
        sViewsWithIds.put(R.id.home_layProfile, 20);
        sViewsWithIds.put(R.id.home_layToDo, 21);
        sViewsWithIds.put(R.id.layMenuRow6, 22);
        sViewsWithIds.put(R.id.home_layMagazine, 23);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public HomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size is 24: the 23 mapped slots plus slot 0, which the constructor reads as
        // the root RelativeLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private HomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow AppBarHomeBinding's constructor order, not the slot numbers.
        // bindings[6] comes first and bindings[1] comes near the end, so an edit to either side
        // must keep every index and its cast aligned.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag(root) records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer runs after the superclass constructor returns but before
        // this body, so the call here replaces its all-ones value with 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0 as the pending marker, which executeBindings resets to 0. The
                // lock makes this write and those readers see one value.
                mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings instead of clearing the flag here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that guards the writes in invalidateAll and
        // executeBindings, so a caller on another thread sees the current value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no field change ever marks this binding dirty.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag without touching any view. Afterwards hasPendingBindings reports false
        // until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
