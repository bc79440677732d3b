/*
 * Drives a two-level expandable list. Groups are the ServiceStep entries in the given order, and
 * each group's children are read straight from that step's getSubStep list. Each row shows text,
 * an optional drawable looked up by name, and colours chosen by the BACKGROUND_COLOR preference. A
 * group that has sub-steps shows a right arrow, and this becomes a down arrow while the group is
 * expanded. Rows are recycled through convertView, so each bind sets every visual property again.
 */
package com.honeywell.raesystems.bwultra.services_menu;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.Model.ServiceStep;
import com.honeywell.raesystems.bwultra.Model.SubStep;
import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context _context;
    private List<ServiceStep> _listDataHeader; // header titles
    /**
     * expand_group_iv and expand_item_iv are overwritten on each bind with the image view found in
     * the row being bound.
     */
    ImageView expand_iv, expand_group_iv, expand_item_iv;
    // child data in format of header title, child title
    private HashMap<String, List<SubStep>> _listDataChild;


    public ExpandableListAdapter(Context context, List<ServiceStep> listDataHeader,
                                 HashMap<String, List<SubStep>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    /**
     * Resolves a resource id from its name, type and package. getIdentifier returns 0 when no such
     * resource exists, and -1 comes back only if the lookup throws.
     */
    public int getResourceId(String pVariableName, String pResourcename, String pPackageName) {
        try {
            return _context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Child positions index the step's own sub-step list, which is also the source
        // getChildrenCount measures.
        return this._listDataHeader.get(groupPosition).getSubStep()
                .get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {


        final String childText = _listDataHeader.get(groupPosition).getSubStep().get(childPosition).getStep();

        // A new row is inflated, without a parent, only when no recycled row is supplied. A
        // recycled row still carries the text colour, image and visibility of the child it last
        // showed until they are reset below.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.expand_list_item, null);

        }

        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.lblListItem);

        if(!AppConst.getPrefBoolean(_context,"BACKGROUND_COLOR"))
        {
            txtListChild.setTextColor(ContextCompat.getColor(_context,R.color.white));
        }  else {
            txtListChild.setTextColor(ContextCompat.getColor(_context,R.color.black));
        }

        expand_item_iv = (ImageView) convertView.findViewById(R.id.expand_item_iv);
        // Both branches set visibility, because a recycled row may have shown an image for a
        // different child.
        if (_listDataHeader.get(groupPosition).getSubStep().get(childPosition).getIsImage() == true) {

            // getImageId is treated as a drawable resource name. A name with no matching drawable
            // resolves to 0.
            int iconID = getResourceId(_listDataHeader.get(groupPosition).getSubStep().get(childPosition).getImageId(), "drawable", _context.getPackageName());

            expand_item_iv.setVisibility(View.VISIBLE);
            expand_item_iv.setImageResource(iconID);


        } else {
            expand_item_iv.setVisibility(View.GONE);
        }
        txtListChild.setText(childText);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // This is zero for a step without sub-steps, so such a group expands to no rows.
        return this._listDataHeader.get(groupPosition).getSubStep().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        String headerTitle = _listDataHeader.get(groupPosition).getMainStep();
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.expand_list_group, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        lblListHeader.setText(headerTitle);

        expand_group_iv = (ImageView) convertView.findViewById(R.id.expand_group_iv);
        // As with child rows, the icon is hidden explicitly so that a recycled header does not
        // keep another group's image.
        if (_listDataHeader.get(groupPosition).getIsImage() == true) {

            int iconID = getResourceId(_listDataHeader.get(groupPosition).getImageId(), "drawable", _context.getPackageName());

            expand_group_iv.setVisibility(View.VISIBLE);
            expand_group_iv.setImageResource(iconID);

        } else {

            expand_group_iv.setVisibility(View.GONE);
        }

// For the collapsed look, an arrow is set only when sub-steps exist. Otherwise an explicit zero
// drawable clears any arrow left on a recycled header.
if(!AppConst.getPrefBoolean(_context,"BACKGROUND_COLOR"))
{
    lblListHeader.setTextColor(ContextCompat.getColor(_context,R.color.white));


        if ((_listDataHeader.get(groupPosition).getSubStep().size()) > 0)
        {
            lblListHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right, 0);

        }
        else
        {
            lblListHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        }  else {
    lblListHeader.setTextColor(ContextCompat.getColor(_context,R.color.black));



        if ((_listDataHeader.get(groupPosition).getSubStep().size()) > 0)
        {
            lblListHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_black_right, 0);

        }
        else {
            lblListHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        }


        // For an expanded group with sub-steps, the right arrow is replaced by a down arrow. The
        // text colour was already set above for both preference values.
        if (isExpanded) {

            if ((_listDataHeader.get(groupPosition).getSubStep().size()) > 0) {
                if(!AppConst.getPrefBoolean(_context,"BACKGROUND_COLOR"))
                {
                    lblListHeader.setTextColor(ContextCompat.getColor(_context,R.color.white));
                    lblListHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_white, 0);
                }  else {
                    lblListHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black, 0);
                }

            }
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift when the list changes, so they are reported as unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row accepts taps, so a child-click listener on the list receives them.
        return true;
    }
}
