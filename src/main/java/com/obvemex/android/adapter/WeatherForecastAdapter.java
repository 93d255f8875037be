/*
 * RecyclerView adapter for weather forecast items, each showing the high and low values, a
 * two-line date and an image. The adapter keeps its own list: setItems replaces its contents and
 * asks for every item to be bound again. onCreateViewHolder inflates an item whose holder finds
 * its four views once, and onBindViewHolder fills them from the item at that position.
 */
package com.obvemex.android.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvemex.android.R;
import com.obvemex.android.entity.WeatherTemperatureForecast;

import java.util.ArrayList;
import java.util.List;

public class WeatherForecastAdapter extends RecyclerView.Adapter<WeatherForecastAdapter.WeatherForecastViewHolder> {
    /**
     * Owned by the adapter; setItems copies into it, so the caller's list can change afterwards
     * without affecting what is shown.
     */
    private List<WeatherTemperatureForecast> items = new ArrayList<>();
    private Context context;
    private int width;

    public WeatherForecastAdapter(Context context) {
        this.context = context;
        // The display size is read once, at construction time.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        Display display = wm.getDefaultDisplay();
        display.getSize(size);
        // Stores 60% of the screen width, e.g. a 1080 px wide display gives 648; the value is only
        // logged.
        width = (int)(size.x*0.6);

        Log.e("tag", "## "+size.x);
        Log.e("tag", "## "+width);
    }

    @Override
    public WeatherForecastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout parameters while
        // leaving the attaching to RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.weather_forecast_item, parent, false);
        WeatherForecastViewHolder viewHolder = new WeatherForecastViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(WeatherForecastViewHolder viewHolder, int position) {
        WeatherTemperatureForecast weatherForecast = items.get(position);
        // The same weather_info format string is used for both high and low, each filled with one
        // value.
        viewHolder.getHigh().setText(String.format(context.getString(R.string.weather_info), weatherForecast.getHigh()));
        viewHolder.getLow().setText(String.format(context.getString(R.string.weather_info), weatherForecast.getLow()));
        // The weekday and day share the first line and the month goes on a second line, for
        // example "Mon 12" then "May".
        viewHolder.getDate().setText(weatherForecast.getWeekDay() + " " + weatherForecast.getDay() + "\n" + weatherForecast.getMonth());
        // The bitmap is set on every bind, so a recycled holder never keeps the previous item's
        // image; a null bitmap clears it.
        viewHolder.getImage().setImageBitmap(weatherForecast.getImage());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clearing and then adding copies the elements; notifyDataSetChanged rebinds all visible
     * items, and passing null fails in addAll after the list has already been cleared.
     */
    public void setItems(List<WeatherTemperatureForecast> items)
    {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Looks up the item's four views once in the constructor and exposes them through getters for
     * onBindViewHolder.
     */
    public class WeatherForecastViewHolder extends RecyclerView.ViewHolder {

        private TextView high;
        private TextView low;
        private TextView date;
        private ImageView image;

        public WeatherForecastViewHolder(View itemView) {
            super(itemView);
            high = (TextView) itemView.findViewById(R.id.tv_weather_forecast_high);
            low = (TextView) itemView.findViewById(R.id.tv_weather_forecast_low);
            date = (TextView) itemView.findViewById(R.id.tv_weather_forecast_date);
            image = (ImageView) itemView.findViewById(R.id.iv_weather_forecast);
        }

        public TextView getHigh() {
            return high;
        }

        public TextView getLow() {
            return low;
        }

        public TextView getDate() {
            return date;
        }

        public ImageView getImage() {
            return image;
        }
    }
}
