/*
 * Shows one check box per make-note record in the given list and keeps each box checked exactly
 * when the dialog's selectedMakeCodes holds the record's code. The dialog passes the food's own
 * notes first, followed by the other requests. Each box reports changes to a
 * MakeNoteCheckedListener and hides the keyboard on click.
 */
package com.velrelix.emenu.navigate;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.IdentifiedRecord;
import com.velrelix.emenu.exlib.CheckBoxExt;

import java.util.ArrayList;

final class MakeNoteListAdapter extends BaseAdapter {

    public MakeNoteListAdapter(FoodOrderConfirmDialog foodorderconfirmdialog, ArrayList arraylist, Context context)
    {
        inflater = null;
        owner=foodorderconfirmdialog;
        items = arraylist;
        inflater = LayoutInflater.from(context);
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int position)
    {
        return items.get(position);
    }

    public final long getItemId(int position)
    {
        return 0L;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        MakeNoteViewHolder makenoteviewholder;
        // Listeners are attached once per inflated row; a recycled row keeps them, and only its
        // text, code and check state are reset below.
        if(view == null)
        {
            makenoteviewholder = new MakeNoteViewHolder(owner);
            view = inflater.inflate(R.layout.dlg_listitem_foodmake, null);
            assert view != null;
            makenoteviewholder.checkBox = (CheckBoxExt)view.findViewById(R.id.chk_foodmake);
            makenoteviewholder.checkBox.setOnCheckedChangeListener(new MakeNoteCheckedListener(owner));
            makenoteviewholder.checkBox.setOnClickListener(new MakeNoteItemClickListener(this));
            view.setTag(makenoteviewholder);
        } else
        {
            makenoteviewholder = (MakeNoteViewHolder)view.getTag();
        }
        IdentifiedRecord identifiedrecord = (IdentifiedRecord)items.get(position);
        // Red for notes linked to the food, black for the rest.
        if(owner.relatedMakes.contains(identifiedrecord))
        {
            makenoteviewholder.checkBox.setTextColor(Color.RED);
            makenoteviewholder.checkBox.setText((new StringBuilder(String.valueOf(identifiedrecord.name))).append("-菜品关联").toString());
        } else
        {
            makenoteviewholder.checkBox.setTextColor(Color.BLACK);
            makenoteviewholder.checkBox.setText(identifiedrecord.name);
        }
        // The code is set before setChecked so that, on a recycled row, the listener fired by
        // setChecked reads this row's code and not the old one.
        makenoteviewholder.checkBox.setDataString(identifiedrecord.code);
        boolean selected = owner.selectedMakeCodes.contains(identifiedrecord.code);
        // setChecked is called only when the state differs, and a changed state runs
        // MakeNoteCheckedListener, which rewrites the note text from the codes.
        if(selected != makenoteviewholder.checkBox.isChecked())
            makenoteviewholder.checkBox.setChecked(selected);
        return view;
    }

    final FoodOrderConfirmDialog owner;
    private ArrayList items;
    private LayoutInflater inflater;


}
