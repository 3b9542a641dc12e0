/*
 * Builds the home screen and sends each tap on it to another activity. onCreate inflates the
 * binding, sets up the toolbar and drawer toggle, and fills the header name from the session. It
 * then attaches one shared click handler to eleven tiles and one position callback to the drawer
 * list. Tiles are matched by view id, drawer entries by list position and toolbar items by menu
 * id, and each case starts one screen. The delete-account entry runs a dialog, then a server call,
 * then the same logout that ends the session and resets the task to the login screen.
 */
package com.velletra.sales;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velletra.sales.activity.OurProduct.OurProductActivity;
import com.velletra.sales.activity.documents.DocumentsActivity;
import com.velletra.sales.activity.ledger.LedgerActivity;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.activity.notification.NotificationActivity;
import com.velletra.sales.activity.our_detail.OurDetailsActivity;
import com.velletra.sales.activity.pamphlate_list.PamphletsActivity;
import com.velletra.sales.activity.performance.ActivityPerformance;
import com.velletra.sales.activity.planning.PlanningActivity;
import com.velletra.sales.activity.tourPlan.TourPlanActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.widget.ManagerSelectDialog;

import app.adapter.NavMenuAdapter;
import app.databinding.HomeBinding;
import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;
import base.BaseActivity;
import network.ServiceFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Home screen: the tiles of app_bar_home and the drawer of NavMenuAdapter. Each tile and drawer
 * entry opens its screen through one case in onTileClick / onMenuItemClick.
 */
public class HomeActivity extends BaseActivity {


    /**
     * Assigned once in onCreate, before any listener is attached; onMenuItemClick reads it to
     * close the drawer, so every click path relies on onCreate having run.
     */
    HomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.appBar.toolbar);
        // The toolbar's own title is hidden because titleText shows the app name instead;
        // getSupportActionBar is not null here because setSupportActionBar ran on the line before.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.appBar.titleText.setText(R.string.app_name);
        // The toggle links the drawer to the toolbar's navigation icon; the two strings are the
        // accessibility descriptions for opening and closing it.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawer, binding.appBar.toolbar,
                R.string.open_menu, R.string.close_menu);
        binding.drawer.addDrawerListener(toggle);
        // Without syncState the icon would not show whether the drawer is open until the drawer
        // first moves.
        toggle.syncState();

        SessionManager session = SessionManager.getInstance();
        // The two session fields are joined with one space and trimmed, so an empty last name
        // leaves no trailing space: first name "A" with an empty last name gives "A " and then
        // "A".
        binding.header.fullNameText.setText((session.getString(this, "firstname") + " " + session.getString(this, "lastname")).trim());
        binding.navList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports only the tapped position, so the cases in onMenuItemClick must
        // follow the adapter's order; reordering its entries without changing that switch opens
        // the wrong screens.
        binding.navList.setAdapter(new NavMenuAdapter(this, this::onMenuItemClick));

        // All tiles share onTileClick, which tells them apart by view id; a new tile must be added
        // both to this array and as a case there, or its taps do nothing.
        View[] tiles = {binding.appBar.menuItemA, binding.appBar.menuItemB, binding.appBar.menuItemC,
                binding.appBar.menuItemD, binding.appBar.menuItemE, binding.appBar.menuItemF,
                binding.appBar.menuItemG, binding.appBar.menuItemH, binding.appBar.menuItemI,
                binding.appBar.menuItemJ, binding.appBar.menuItemK};
        for (View tile : tiles) {
            tile.setOnClickListener(this::onTileClick);
        }
    }

    /** The screens that no tile or drawer entry opens are in the toolbar's menu. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    /**
     * Each known item starts its screen and returns true to consume the event; ids outside the
     * switch keep the superclass handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_my_orders: startActivity(new Intent(this, MyOrders.class)); return true;
            case R.id.action_routes: startActivity(new Intent(this, RouteListActivity.class)); return true;
            case R.id.action_request: startActivity(new Intent(this, RequestActivity.class)); return true;
            case R.id.action_age_wise_due: startActivity(new Intent(this, com.velletra.sales.activity.Agewise_due.AgeWiseDueActivity.class)); return true;
            case R.id.action_outstanding: startActivity(new Intent(this, com.velletra.sales.activity.outstanding.OutstandingActivity.class)); return true;
            case R.id.action_returned_cheques: startActivity(new Intent(this, PaymentIssue.class)); return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    /**
     * One case per tile (R.id.home_layOrder, _Payment, _Planning, _Ledger, _Documents, _Performance,
     * _OurProducts, _Pamphlet, _Profile, _ToDo, _Magazine).
     */
    private void onTileClick(View tile) {
        // Ids with no case fall to default and are ignored.
        switch (tile.getId()) {
            case R.id.home_layOrder: startActivity(new Intent(this, com.velletra.sales.activity.Order.OrderActivity.class)); break;
            case R.id.home_layMagazine: startActivity(new Intent(this, Magazine.class)); break;
            case R.id.home_layToDo: startActivity(new Intent(this, ToDoListActivity.class)); break;
            case R.id.home_layDocuments: startActivity(new Intent(this, DocumentsActivity.class)); break;
            case R.id.home_layLedger: startActivity(new Intent(this, LedgerActivity.class)); break;
            case R.id.home_layPamphlet: startActivity(new Intent(this, PamphletsActivity.class)); break;
            case R.id.home_layOurProducts: startActivity(new Intent(this, OurProductActivity.class)); break;
            case R.id.home_layProfile: startActivity(new Intent(this, Profile.class)); break;
            case R.id.home_layPlanning: startActivity(new Intent(this, PlanningActivity.class)); break;
            // This tile opens no screen at once: ManagerSelectDialog is shown, and
            // ActivityPerformance starts only when its callback fires with a choice. The choice is
            // wrapped in a one-element list and copied into an ArrayList, because singletonList is
            // immutable and the extra "selectedSO" is stored as a Serializable ArrayList.
            case R.id.home_layPerformance: new ManagerSelectDialog(this, so -> startActivity(new Intent(this, ActivityPerformance.class).putExtra("selectedSO", new ArrayList<>(Collections.singletonList(so)))), "performance", null).show(); break;
            case R.id.home_layPayment: startActivity(new Intent(this, PaymentActivity1.class)); break;
            default:
                break;
        }
    }

    /**
     * Positions as NavMenuAdapter lists them: 0 Your Task, 1 Planning, 2 Contacts, 3 Our Detail,
     * 4 Booklet, 5 Add Deals, 6 My Profile, 7 Delete Account, 8 Logout. One case per entry.
     */
    private void onMenuItemClick(int position) {
        // The drawer closes before the switch runs, so it is shut on return from the opened
        // screen, and also for positions with no case.
        binding.drawer.closeDrawer(GravityCompat.START);
        switch (position) {
            case 0: startActivity(new Intent(this, NotificationActivity.class)); break;
            case 3: startActivity(new Intent(this, OurDetailsActivity.class)); break;
            case 4: startActivity(new Intent(this, SchemeActivity.class)); break;
            case 1: startActivity(new Intent(this, TourPlanActivity.class)); break;
            case 2: startActivity(new Intent(this, ContactListActivity.class)); break;
            case 5: startActivity(new Intent(this, com.velletra.sales.activity.AddDealer.AddDealerActivity.class)); break;
            case 6: startActivity(new Intent(this, Profile.class)); break;
            // Position 7 asks for confirmation first, while position 8 ends the session at once.
            case 7: confirmDeleteAccount(); break;
            case 8: logout(); break;
            default:
                break;
        }
    }

    /**
     * The server call runs only from the positive button; the negative button has no listener and
     * just dismisses the dialog.
     */
    private void confirmDeleteAccount() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.DeleteAccount)
                .setMessage(R.string.delete_account_confirm)
                .setPositiveButton(R.string.DeleteAccount, (dialog, which) -> deleteAccount())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * The server deletes the account; the session then ends as it does on logout.
     */
    private void deleteAccount() {
        // Both callbacks call hideProgress on every path, so the indicator ends whether the reply
        // succeeds, is an error or never arrives.
        showProgress();
        // enqueue returns at once; on Android, Retrofit delivers the callbacks on the main thread,
        // so they can touch views and start activities directly. The session token identifies the
        // account to delete.
        ServiceFactory.create(SalesApi.class).deleteAccount(SessionManager.getInstance().getToken(this))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hideProgress();
                        // An HTTP error or an empty body ends here silently: no toast is shown and
                        // the session is kept.
                        if (!response.isSuccessful() || response.body() == null) {
                            return;
                        }
                        // The server's message is shown for every parsed reply, before the status
                        // is checked.
                        Toast.makeText(HomeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // The session ends on a success status or on status code 101, which
                        // BaseResponse describes as an unknown session token; any other reply
                        // leaves the user signed in on this screen.
                        if (response.body().getStatus().equals(Result.SUCCESS.toString())
                                || response.body().getStatus_code() == 101) {
                            logout();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // A network failure only hides the progress; nothing is shown and the
                        // session stays.
                        hideProgress();
                    }
                });
    }

    /**
     * Clears the session first, then starts LoginActivity. NEW_TASK with CLEAR_TASK removes every
     * activity in the task, so back cannot return to home, and finish also ends this one
     * explicitly.
     */
    private void logout() {
        SessionManager.getInstance().logout(this);
        startActivity(new Intent(this, LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
