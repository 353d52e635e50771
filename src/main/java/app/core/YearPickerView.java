/*
 * Lists every year from the controller's minimum to its maximum as a scrolling column and turns a
 * tap into a new date. The constructor registers the view as a year-change listener, fills the
 * adapter and scrolls to the selected year. onItemClick writes the tapped year into the
 * controller's calendar, clamps the day and the date range, then tells the controller to refresh.
 * YearAdapter colors each label and marks the one matching the selected year, keeping selectedView
 * for the next tap.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.taldalin.dx.R;
import com.wdullaer.materialdatetimepicker.date.TextViewWithCircularIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YearPickerView
  extends ListView
  implements AdapterView.OnItemClickListener, DatePickerController.YearChangeListener
{
  public final int animatorHeight;
  public final DatePickerHost controller;
  public YearAdapter mAdapter;
  public TextViewWithCircularIndicator selectedView;
  public final int yearLabelHeight;
  
  public YearPickerView(Context context, DatePickerHost host)
  {
    super(context);
    controller = host;
    ((DatePickerController)controller).listeners.add(this);
    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
    setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    Resources resources = context.getResources();
    animatorHeight = resources.getDimensionPixelOffset(R.dimen.mdtp_date_picker_view_animator_height);
    yearLabelHeight = resources.getDimensionPixelOffset(R.dimen.mdtp_year_label_height);
    setVerticalFadingEdgeEnabled(true);
    setFadingEdgeLength(yearLabelHeight / 3);
    // Years are inclusive at both ends, so a list position equals the year minus minYear; for
    // example, 1900 to 2100 gives 201 labels with 2024 at position 124.
    ArrayList<String> years = new ArrayList<>();
    int i = ((DatePickerController)controller).getMinYear();
    while (i <= ((DatePickerController)controller).getMaxYear())
    {
      // The label text is parsed back into the year in onItemClick and getView, so it must stay a
      // plain integer.
      years.add(String.format("%d", new Object[] { Integer.valueOf(i) }));
      i += 1;
    }
    mAdapter = new YearAdapter(context, ((DatePickerController)controller).resourceHelper, R.layout.mdtp_year_label_text_view, years);
    setAdapter(mAdapter);
    setOnItemClickListener(this);
    // An empty StateListDrawable removes the list's own selector highlight; the label view itself
    // shows the selected year.
    setSelector(new StateListDrawable());
    setDividerHeight(0);
    onYearChanged();
  }
  
  @Override
  public void onYearChanged()
  {
    mAdapter.notifyDataSetChanged();
    // The offset is half the animator height minus half a label height; for example, 270 px and 60
    // px give 135 - 30 = 105.
    int position = ((DatePickerController)controller).getSelectedDay().year - ((DatePickerController)controller).getMinYear();
    int halfAnimatorHeight = animatorHeight / 2;
    int labelHeight = yearLabelHeight;
    post(new ListScrollRunnable(this, position, halfAnimatorHeight - labelHeight / 2));
  }
  
  public int getFirstPositionOffset()
  {
    View firstChild = getChildAt(0);
    if (firstChild == null) {
      return 0;
    }
    return firstChild.getTop();
  }
  
  @Override
  public void onInitializeAccessibilityEvent(AccessibilityEvent event)
  {
    super.onInitializeAccessibilityEvent(event);
    // 4096 is AccessibilityEvent.TYPE_VIEW_SCROLLED; only scroll events get their from and to
    // indexes reset to 0.
    if (event.getEventType() == 4096)
    {
      event.setFromIndex(0);
      event.setToIndex(0);
    }
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    ((DatePickerController)controller).notifyInteraction();
    TextViewWithCircularIndicator clickedView = (TextViewWithCircularIndicator)view;
    if (clickedView != null)
    {
      TextViewWithCircularIndicator previousView = selectedView;
      // u moves from the previous view to this one only when a different label is tapped; tapping
      // the same year again still re-applies the date below.
      if (clickedView != previousView)
      {
        if (previousView != null)
        {
          previousView.u = false;
          previousView.requestLayout();
        }
        clickedView.u = true;
        clickedView.requestLayout();
        selectedView = clickedView;
      }
      DatePickerController datePicker = (DatePickerController)controller;
      int year = Integer.valueOf(clickedView.getText().toString()).intValue();
      // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; after the year changes, a day
      // past the month's actual maximum is cut down to that maximum.
      datePicker.calendar.set(1, year);
      Calendar calendar = datePicker.calendar;
      int day = calendar.get(5);
      int maxDay = calendar.getActualMaximum(5);
      if (day > maxDay) {
        calendar.set(5, maxDay);
      }
      // When selectableDays is set it takes the place of the min and max checks, which run only
      // when it is null.
      Calendar[] selectableDays = datePicker.selectableDays;
      if (selectableDays != null)
      {
        // snaps to the first selectable day at which the distance stops shrinking
        int distance = 2147483647;
        for (Calendar selectableDay : selectableDays)
        {
          int newDistance = Math.abs(calendar.compareTo(selectableDay));
          if (newDistance >= distance)
          {
            calendar.setTimeInMillis(selectableDay.getTimeInMillis());
            break;
          }
          distance = newDistance;
        }
      }
      else if (datePicker.isBeforeMinDate(calendar.get(1), calendar.get(2), calendar.get(5)))
      {
        calendar.setTimeInMillis(datePicker.minDate.getTimeInMillis());
      }
      else if (datePicker.isAfterMaxDate(calendar.get(1), calendar.get(2), calendar.get(5)))
      {
        calendar.setTimeInMillis(datePicker.maxDate.getTimeInMillis());
      }
      // The controller is refreshed only once the date is final, and notifyDataSetChanged makes
      // getView recompute which label is selected.
      datePicker.updatePickers();
      datePicker.setCurrentView(0);
      datePicker.updateDisplay(true);
      mAdapter.notifyDataSetChanged();
    }
  }
  
  public class YearAdapter
    extends ArrayAdapter<String>
  {
    public final ResourceHelper themeResolver;
    
    public YearAdapter(Context context, ResourceHelper resourceHelper, int resource, List<String> years)
    {
      super(context, resource, years);
      themeResolver = resourceHelper;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      TextViewWithCircularIndicator yearView = (TextViewWithCircularIndicator)super.getView(position, convertView, parent);
      int circleColor = themeResolver.resolveColor(R.color.mdtp_date_year_selection_circle_color);
      int pressedColor = themeResolver.resolveColor(R.color.mdtp_year_selector_pressed);
      int selectedColor = themeResolver.resolveColor(R.color.mdtp_year_selector_selected);
      int normalColor = themeResolver.resolveColor(R.color.mdtp_year_selector_normal);
      yearView.t = circleColor;
      yearView.s.setColor(circleColor);
      int[][] states = new int[3][];
      states[0] = new int[] { android.R.attr.state_pressed };
      states[1] = new int[] { android.R.attr.state_selected };
      states[2] = new int[0];
      // ColorStateList uses the first state set that matches, so pressed wins over selected and
      // the empty set is the fallback.
      ColorStateList colorStateList = new ColorStateList(states, new int[] { pressedColor, selectedColor, normalColor });
      yearView.setTextColor(colorStateList);
      yearView.requestLayout();
      boolean selected;
      if (((DatePickerController)YearPickerView.this.controller).getSelectedDay().year == Integer.valueOf(yearView.getText().toString()).intValue()) {
        selected = true;
      } else {
        selected = false;
      }
      // The flag is written on every view, true or false, because ArrayAdapter reuses convertView
      // and a recycled label would otherwise keep its old value.
      yearView.u = selected;
      if (selected) {
        // selectedView tracks the on-screen label for the selected year, which onItemClick later
        // deselects.
        selectedView = yearView;
      }
      return yearView;
    }
  }
}
