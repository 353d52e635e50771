/*
 * Base fragment that wraps subclass content in a shared layout with content, progress and message
 * views, and exposes them to IndicationHelper through IndicationHost. Subclasses supply a title
 * resource, their content through onCreateContent and, optionally, more indication-controlled
 * views through getContentIds. UI events pass through eventProcessor. onCreate adds the hosting
 * activity to it when that activity is a ViewHolderConfig, and onResume sends invalidate events
 * for the options menu and action bar. Toolbar defaults are no logo, up indicator or custom view,
 * and a modal toolbar background color.
 */
package com.fenvetro.dxmarket.client.ui.generic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.generic.event.InvalidateActionBarEvent;
import com.fenvetro.dxmarket.client.ui.generic.event.common.InvalidateOptionsMenuEvent;
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationTypes;

import app.core.BaseFragment;
import core.IndicationState;
import app.core.Toolbar2;
import app.core.UIEvent;
import app.core.ViewHolderConfig;
import app.core.WeakListenerList;

public abstract class GenericFragment extends BaseFragment implements ViewHolderConfig,
        IndicationHelper.IndicationHost, Toolbar2 {

    public final int[] contentIds = new int[]{R.id.generic_fragment_content};
    public final int[] progressIds = new int[]{R.id.generic_fragment_progress};

    /**
     * handleEvent routes every event through this list, and onCreate adds the activity to it.
     */
    public final WeakListenerList eventProcessor = new WeakListenerList();

    @Override
    public boolean handleEvent(UIEvent uiEvent) {
        return eventProcessor.dispatchTo(this, uiEvent);
    }

    public boolean isFullScreen() {
        return false;
    }

    public boolean isCloseable() {
        return false;
    }

    @Override
    public IndicationState getIndicationInfo() {
        return DefaultIndicationTypes.DEFAULT;
    }

    /**
     * Reads the progressIds field directly, while getContentViews goes through the overridable
     * getContentIds. Both need getView() to be non-null, and an id missing from the layout yields
     * a null entry.
     */
    @Override
    public final View[] getProgressViews() {
        int[] progressIds = this.progressIds;
        View[] progressViews = new View[progressIds.length];
        for (int i = 0; i < progressIds.length; i++) {
            progressViews[i] = getView().findViewById(progressIds[i]);
        }
        return progressViews;
    }

    @Override
    public final View[] getContentViews() {
        int[] contentIds = getContentIds();
        View[] contentViews = new View[contentIds.length];
        for (int i = 0; i < contentIds.length; i++) {
            contentViews[i] = getView().findViewById(contentIds[i]);
        }
        return contentViews;
    }

    @StringRes
    public abstract int getTitleResId();

    public boolean isSameClass(Object obj) {
        return this.getClass().equals(obj);
    }

    /**
     * Override to add more views that IndicationHelper hides while indicating and shows again on
     * hide.
     */
    public int[] getContentIds() {
        return contentIds;
    }

    @Override
    public CharSequence getTitle() {
        // A resource id of zero or less means no title and yields an empty string.
        return getTitleResId() > 0 ? getString(getTitleResId()) : "";
    }

    @Nullable
    @Override
    public Drawable logo(@NonNull Context context) {
        return null;
    }

    @Nullable
    @Override
    public Drawable homeAsUpIndicator(@NonNull Context context) {
        return null;
    }

    @Nullable
    @Override
    public Drawable background(@NonNull Context context) {
        return ContextCompat.getDrawable(context, R.color.modal_toolbar_bg);
    }

    @Nullable
    @Override
    public View customView(@NonNull Context context) {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without this, the fragment's options menu callbacks would not be invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof ViewHolderConfig) {
            // Registering the activity lets the events sent in onResume reach it.
            eventProcessor.addListener((ViewHolderConfig) activity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.generic_fragment, null);
        ViewGroup contentContainer = view.findViewById(R.id.generic_fragment_content);
        View content = onCreateContent(inflater, contentContainer, savedInstanceState);
        // Subclasses must return a view from onCreateContent, because the result is added to the
        // content container.
        contentContainer.addView(content);
        return view;
    }

    public View onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent each time the fragment resumes, so a registered activity can rebuild its menu and
        // action bar for this fragment's title and toolbar settings.
        eventProcessor.dispatchTo(this, new InvalidateOptionsMenuEvent(this));
        eventProcessor.dispatchTo(this, new InvalidateActionBarEvent(this));
    }

    @Override
    public final TextView getMessageView() {
        // Looks up the shared layout's message view and needs the fragment view to exist.
        return getView().findViewById(R.id.generic_fragment_message);
    }

    @Override
    public Float elevation(Context context) {
        return Toolbar2.super.elevation(context);
    }

    public boolean isIndicationEnabled() {
        return true;
    }

}
