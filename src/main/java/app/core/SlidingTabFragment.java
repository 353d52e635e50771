/*
 * Fragment base that inflates a ViewPager with a tab strip, fills it with an adapter from the
 * subclass and opens on the first page. onCreateView wires the adapter to this fragment, links the
 * tabs to the pager and registers a data observer.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.generic.GenericFragment;
import com.fenvetro.dxmarket.client.ui.generic.IndicationHelper;

import java.util.Objects;

public abstract class SlidingTabFragment extends GenericFragment {
    /**
     * Returned by getContentIds as the ids of this fragment's content views.
     */
    public final int[] pagerIds = {R.id.pager, R.id.pager_tabs};
    public SectionPagerAdapter pagerAdapter;
    public TabHelper tabHelper;
    public ViewPager viewPager;

    public abstract SectionPagerAdapter createPagerAdapter(Context context);

    public int[] getContentIds() {
        return this.pagerIds;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Built with the context and this fragment, and the instance is not kept.
        new IndicationHelper(getContext(), this);
        View inflate = layoutInflater.inflate(R.layout.sliding_tab_fragment, null);
        this.viewPager = (ViewPager) inflate.findViewById(R.id.pager);
        this.viewPager.setBackgroundResource(R.color.app_bg);
        // The adapter is made from the activity and attached back to this fragment before the
        // pager uses it.
        this.pagerAdapter = createPagerAdapter(getActivity());
        this.pagerAdapter.hostRef.attach(this);
        this.viewPager.setAdapter(this.pagerAdapter);
        TabLayoutHelper tabLayoutHelper = new TabLayoutHelper(getContext(), inflate, this);
        this.tabHelper = tabLayoutHelper;
        // The tabs are linked only after the pager has its adapter.
        tabLayoutHelper.tabLayout.setupWithViewPager(this.viewPager);
        this.pagerAdapter.registerDataSetObserver(new AdapterDataObserver(this));
        ViewPager viewPager2 = this.viewPager;
        Objects.requireNonNull(this.pagerAdapter);
        // Always opens on page 0 and fails first if the adapter is null.
        viewPager2.setCurrentItem(0);
        return inflate;
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }
}
