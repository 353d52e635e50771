package app.core;

import android.content.Context;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.taldalin.dx.R;

/**
 * The news row of NewsOrderViewHolder (its mode 0), split out so the news list builds without the
 * order editor the order mode reads: the title, coloured by whether the item was visited, and the
 * time since it was published.
 */
public class NewsItemViewHolder extends BaseViewHolder2 {
    public final TextView titleView;
    public final TextView dateView;
    public final NewsStore newsStore;

    public NewsItemViewHolder(Context context, View root, ViewHolderConfig config, NewsStore newsStore) {
        super(context, config);
        titleView = root.findViewById(R.id.news_title);
        dateView = root.findViewById(R.id.news_date);
        this.newsStore = newsStore;
    }

    @Override
    public void bindData(Object data) {
        TimestampedKey timestampedKey = (TimestampedKey) data;
        titleView.setText(Html.fromHtml(timestampedKey.name));
        // Titles of news items already visited are shown in the pressed-link color.
        int textColor = context.getResources().getColor(newsStore.visitedNews.contains(
                timestampedKey.describe()) ? R.color.news_link_pressed_text : R.color.news_link_default_text);
        titleView.setTextColor(textColor);
        dateView.setText(DateUtils.getRelativeTimeSpanString(
                timestampedKey.timestamp.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
    }
}
