/*
 * Lists the troubleshooting problem titles from a string resource and opens Activity_solution for
 * the tapped one. The tap position chooses both the title and the matching cause-and-solution
 * resource array, which buildCauseAndSolutionList loads in a fixed order. The list colors and
 * divider follow the BACKGROUND_COLOR preference.
 */
package com.honeywell.raesystems.bwultra.troubleshooting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;

import java.util.ArrayList;
import java.util.List;

public class FragmentTroubleshooting extends Fragment {

    Context mContext;
    ListView lv_troubleshooting;
    String[] mArrayTroubleshootingProblem;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_troubleshooting, container, false);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mContext=getContext();
        lv_troubleshooting=(ListView)view.findViewById(R.id.lv_troubleshooting);

        // In dark mode the fragment background is black with white dividers; otherwise the
        // dividers are black.
        if (!AppConst.getPrefBoolean(mContext, "BACKGROUND_COLOR")) {
            view.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.Black));

            lv_troubleshooting.setDivider(ContextCompat.getDrawable(getContext(), R.color.white));
        }else{
            lv_troubleshooting.setDivider(ContextCompat.getDrawable(getContext(), R.color.black));
        }
        // ListView.setDivider resets the divider height to the drawable's intrinsic height, so
        // this call must follow it to keep a one-pixel line.
        lv_troubleshooting.setDividerHeight(1);

        // Position i in this array has to match entry i in buildCauseAndSolutionList. Any title beyond the
        // twelfth entry throws IndexOutOfBoundsException when clicked.
        mArrayTroubleshootingProblem = mContext.getResources().getStringArray(R.array.arrayTroubleshootingProblem);
        AdapterTroubleshooting adapterTroubleshooting = new AdapterTroubleshooting(mContext, mArrayTroubleshootingProblem);
        lv_troubleshooting.setAdapter(adapterTroubleshooting);


        lv_troubleshooting.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

                // Example: tapping row 0 sends the first title as "arrayname" and the contents of
                // arrayTroubleshootingReasonsAndCause1 as "TROUBLESHOOTING_CAUSE". The full list
                // is rebuilt on every tap.
                Intent intent = new Intent(getActivity(), Activity_solution.class);
                intent.putExtra("arrayname", mArrayTroubleshootingProblem[position]);
                intent.putExtra("TROUBLESHOOTING_CAUSE", buildCauseAndSolutionList().get(position).getCauseAndSolution());
                startActivity(intent);
                  getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }
    /**
     * List index i holds the array for title i, so the order of these adds is the mapping. Each
     * call reloads all twelve arrays from resources.
     */
    List<CauseAndSolutionModel>  buildCauseAndSolutionList(){
        List<CauseAndSolutionModel> causeAndSolutionModelArrayList=new ArrayList<CauseAndSolutionModel>();
            causeAndSolutionModelArrayList.add(new CauseAndSolutionModel(mContext.getResources().getStringArray(R.array.arrayTroubleshootingReasonsAndCause1)));
            causeAndSolutionModelArrayList.add(new CauseAndSolutionModel(mContext.getResources().getStringArray(R.array.arrayTroubleshootingReasonsAndCauses2)));
            causeAndSolutionModelArrayList.add(new CauseAndSolutionModel(mContext.getResources().getStringArray(R.array.arrayTroubleshootingReasonsAndCauses3)));
            causeAndSolutionModelArrayList.add(new CauseAndSolutionModel(mContext.getResources().getStringArray(R.array.arrayTroubleshootingReasonsAndCauses4)));
            causeAndSolutionModelArrayList.add(new CauseAndSolutionModel(mContext.getResources().getStringArray(R.array.arrayTroubleshootingReasonsAndCauses5)));
            causeAndSolutionModelArrayList.add(new CauseAndSolutionModel(mContext.getResources().getStringArray(R.array.arrayTroubleshootingReasonsAndCauses6)));
            causeAndSolutionModelArrayList.add(new CauseAndSolutionModel(mContext.getResources().getStringArray(R.array.arrayTroubleshootingReasonsAndCauses7)));
            causeAndSolutionModelArrayList.add(new CauseAndSolutionModel(mContext.getResources().getStringArray(R.array.arrayTroubleshootingReasonsAndCauses8)));
            causeAndSolutionModelArrayList.add(new CauseAndSolutionModel(mContext.getResources().getStringArray(R.array.arrayTroubleshootingReasonsAndCauses9)));
            causeAndSolutionModelArrayList.add(new CauseAndSolutionModel(mContext.getResources().getStringArray(R.array.arrayTroubleshootingReasonsAndCauses10)));
            causeAndSolutionModelArrayList.add(new CauseAndSolutionModel(mContext.getResources().getStringArray(R.array.arrayTroubleshootingReasonsAndCauses11)));
            causeAndSolutionModelArrayList.add(new CauseAndSolutionModel(mContext.getResources().getStringArray(R.array.arrayTroubleshootingReasonsAndCauses12)));
        return causeAndSolutionModelArrayList;
    }
}
