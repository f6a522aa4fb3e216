/*
 * Supplies the fragment for each tab of a pager, choosing the tab set from the "status_emp" value
 * in shared preferences. When that value is "1", the tabs are CompliantFragment, SSCFragment and
 * ServicesFragment. Any other value, including the "-1" default when nothing is stored, gives
 * CompliantFragment and ServicesFragment. The tab count comes from the constructor, not from that
 * value.
 */
package vmax.com.emplogin.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import vmax.com.emplogin.app.SharedPreferencesApp;
import vmax.com.emplogin.fragments.CompliantFragment;
import vmax.com.emplogin.fragments.SSCFragment;
import vmax.com.emplogin.fragments.ServicesFragment;

public class TapPageAdapter extends FragmentStatePagerAdapter {

    private Context myContext;
    /**
     * Positions past the matching cases return null, so totalTabs must not exceed 3 when
     * status_emp is "1", or 2 otherwise.
     */
    int totalTabs;

    public TapPageAdapter(Context context, FragmentManager fm,
                          int totalTabs) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
    }

    // this is for fragment tabs

    @Override
    public Fragment getItem(int position) {

        // Read on each call, so a change to status_emp affects fragments created after it.
        String type = SharedPreferencesApp.getSharedPreferences().getString("status_emp", "-1");
        if (type.equals("1")) {
            switch (position) {
                case 0:
                    CompliantFragment tab1 = new CompliantFragment();
                    return tab1;
                case 1:
                    SSCFragment tab2 = new SSCFragment();
                    return tab2;
                case 2:
                    ServicesFragment tab3 = new ServicesFragment();
                    return tab3;

                default:
                    return null;
            }
        } else {
            switch (position) {
                case 0:
                    CompliantFragment tab1 = new CompliantFragment();
                    return tab1;
                case 1:
                    ServicesFragment _tab3 = new ServicesFragment();
                    return _tab3;

                default:
                    return null;
            }
        }
    }

    @Override
    public int getCount() {
        return totalTabs;
    }
}
