/*
 * List of option strings. Each row shows its text, shows a check icon when its position is in
 * selectedValue, and ends with a gap line, or a full line on the last row.
 */
package com.zenlevik.calendar.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlevik.calendar.R;

import java.util.List;

public class EventRepeatValueAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Row positions held as decimal strings such as "0" or "3"; Integer.parseInt throws on any
     * other text.
     */
    private List<String> selectedValue;

    public EventRepeatValueAdapter(List<String> data, List<String> selectedValue) {
        super(R.layout.layout_item_event_repeat, data);
        this.selectedValue = selectedValue;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_rv_name, item);
        // A reused row may still show the icon of the row it held before.
        helper.getView(R.id.iv_rv_state).setVisibility(View.INVISIBLE);
        // A null or empty selection leaves every icon hidden.
        if (selectedValue != null && selectedValue.size() > 0) {
            for (String value : selectedValue) {
                if (helper.getLayoutPosition() == Integer.parseInt(value)) {
                    helper.getView(R.id.iv_rv_state).setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        // Every row except the last gets the gap line, and only the last row gets the full line.
        helper.setVisible(R.id.line_gap, helper.getAdapterPosition() != getData().size() - 1);
        helper.setVisible(R.id.line_full, helper.getAdapterPosition() == getData().size() - 1);
    }
}
