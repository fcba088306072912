/*
 * Builds a fixed two-level assessment tree in code and shows it in an ExpandableListView through
 * T_AssessmentFrag_Adapter. init creates three LevelOne groups, each holding the same three
 * LevelTwo items, with hard-coded titles and grades. Tapping any child opens
 * TeacherAssessmentDetail with no extras, so the detail screen is not told which item was tapped.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.TeacherAssessmentDetail;
import com.syvenor.admininstrator.lele8teach.adapter.T_AssessmentFrag_Adapter;

import java.util.ArrayList;

public class TeacherAssessmentFragmentOne extends Fragment {
    private View view;
    private ExpandableListView expandableListView;
    private ArrayList<LevelOne> levelOnes;

    String[] levelOneStr=new String[]{"起评分","师德","遵守制度","一日活动常规工作","加分项目"};
    String[] levelOneGrade=new String[]{"60","59","80","75","65"};
    String[] levelTwoStr=new String[]{"起评分","师德","遵守制度","一日活动常规工作","加分项目"};
    String[] levelTwoGrade=new String[]{"60","59","80","75","65"};
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it; the fragment manager adds the returned view
        // to the container.
        view=inflater.inflate(R.layout.t_assessment_one,container,false);
        init(view);
        return view;
    }

    private void init(View view) {
        expandableListView=(ExpandableListView) view.findViewById(R.id.ex_list_view);
        // The tree is rebuilt on every onCreateView, so the list always starts from the same fixed
        // data.
        levelOnes=new ArrayList<>();
        LevelOne one1=new LevelOne();
        one1.titles="起评分";
        one1.grade="60";
        // Assigning a new raw ArrayList replaces the list created by the field initialiser; the
        // children are then added in the order in which they are shown.
        one1.levelTwos=new ArrayList();
        LevelTwo one_child_one=new LevelTwo();
        one_child_one.titles="对待幼儿态度";
        one_child_one.grade="7";
        LevelTwo one_child_two=new LevelTwo();
        one_child_two.titles="仪表";
        one_child_two.grade="7";
        LevelTwo one_child_three=new LevelTwo();
        one_child_three.titles="团队协作";
        one_child_three.grade="7";
        one1.levelTwos.add(one_child_one);
        one1.levelTwos.add(one_child_two);
        one1.levelTwos.add(one_child_three);

        LevelOne one2=new LevelOne();
        one2.titles="师德";
        // All three groups carry grade "60", and all nine children carry grade "7".
        one2.grade="60";
        one2.levelTwos=new ArrayList();
        LevelTwo two_child_one=new LevelTwo();
        two_child_one.titles="对待幼儿态度";
        two_child_one.grade="7";
        LevelTwo two_child_two=new LevelTwo();
        two_child_two.titles="仪表";
        two_child_two.grade="7";
        LevelTwo two_child_three=new LevelTwo();
        two_child_three.titles="团队协作";
        two_child_three.grade="7";
        one2.levelTwos.add(two_child_one);
        one2.levelTwos.add(two_child_two);
        one2.levelTwos.add(two_child_three);

        LevelOne one3=new LevelOne();
        one3.titles="遵守制度";
        one3.grade="60";
        one3.levelTwos=new ArrayList();
        LevelTwo three_child_one=new LevelTwo();
        three_child_one.titles="对待幼儿态度";
        three_child_one.grade="7";
        LevelTwo three_child_two=new LevelTwo();
        three_child_two.titles="仪表";
        three_child_two.grade="7";
        LevelTwo three_child_three=new LevelTwo();
        three_child_three.titles="团队协作";
        three_child_three.grade="7";
        one3.levelTwos.add(three_child_one);
        one3.levelTwos.add(three_child_two);
        one3.levelTwos.add(three_child_three);

        // The order of these adds sets the order of the groups on screen.
        levelOnes.add(one1);
        levelOnes.add(one2);
        levelOnes.add(one3);

        T_AssessmentFrag_Adapter assessmentFrag_adapter=new T_AssessmentFrag_Adapter(getActivity(),levelOnes);
        expandableListView.setAdapter(assessmentFrag_adapter);
        // Every child opens the same activity; groupPosition and childPosition are not used.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent1=new Intent(getActivity(), TeacherAssessmentDetail.class);
                startActivity(intent1);
                // Returning false means the click is not reported as handled, so the list's
                // default child-click handling still runs.
                return false;
            }
        });
    }

    /**
     * A group row with its label, its grade string as displayed, and its children in display
     * order. It is a non-static inner class, so each instance holds a reference to the fragment.
     */
    public class LevelOne {
        public String titles;
        public String grade;
        public ArrayList<LevelTwo> levelTwos=new ArrayList();
    }
    /**
     * A child row with a label and a grade string; it has no children of its own.
     */
    public class LevelTwo {
        public String titles;
        public String grade;
    }
}
