/*
 * Inflates the comment layout, looks up its list view, and fills two local lists with six name and
 * content entries each.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.syvenor.admininstrator.lele8teach.R;

import java.util.ArrayList;

public class CommentFragment extends Fragment{
    private View mView;
    private ListView myListView;
    private EditText commentEt;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout's root layout parameters are not applied from a
        // container.
        mView = inflater.inflate(R.layout.commentfragment_layout,null);
        initView();
        return mView;
    }

    public void initView(){
        myListView = (ListView) mView.findViewById(R.id.comment_fragment_layout_listView);
        ArrayList<String> names = new ArrayList<String>();
        ArrayList<String> contents  = new ArrayList<String>();
        // Fills both lists in step, so index i of names pairs with index i of contents, and all
        // six pairs are identical.
        for (int i = 0; i <6 ; i++) {
            names.add("王晓雨");
            contents.add("冰是睡者的水");
        }
    }
}
