/*
 * One page of the intro pager. newInstance maps a page position to a layout resource and stores
 * both values in the arguments bundle. onCreateView reads them back, inflates that layout and sets
 * fonts on the page's text views. Keeping the values in arguments rather than fields lets the
 * framework rebuild the page after recreation. The last page, position 4, also has a redeem
 * button, which is hidden for a signed-in user and otherwise wired to restart the redeem flow.
 */
package com.cynetor.picsolve.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynetor.picsolve.R;

public final class IntroPageFragment extends BaseFragment {

    /**
     * Position read from the arguments in onCreateView; it decides which view ids get fonts.
     */
    private int pageNumber;

    public static IntroPageFragment newInstance(int pageNumber) {
        int resource;
        IntroPageFragment instance = new IntroPageFragment();

        // Positions 1 to 4 map to layouts 2 to 5, so the layout number is one above the position.
        // Position 0 and any out-of-range position fall to the first layout. Example: position 3
        // gives item_intro_page_4.
        switch (pageNumber) {
            case 1:
                resource = R.layout.item_intro_page_2;
                break;
            case 2:
                resource = R.layout.item_intro_page_3;
                break;
            case 3:
                resource = R.layout.item_intro_page_4;
                break;
            case 4:
                resource = R.layout.item_intro_page_5;
                break;
            default:
                resource = R.layout.item_intro_page_1;
                break;
        }

        Bundle arguments = new Bundle();
        arguments.putInt("pageNumber", pageNumber);
        arguments.putInt("pageResource", resource);
        instance.setArguments(arguments);

        return instance;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments exist only when the fragment was built by newInstance; a fragment made with
        // the plain constructor would fail here.
        View view = inflater.inflate(getArguments().getInt("pageResource"), container, false);
        pageNumber = this.getArguments().getInt("pageNumber");

        // The switch is keyed on the raw position, so each case must name ids that exist in the
        // layout chosen for that position. An out-of-range position inflates the first layout but
        // matches no case, so its text keeps the layout's fonts.
        switch (pageNumber) {
            case 0:
                ((TextView) view.findViewById(R.id.title1)).setTypeface(this.app.robotoBold);
                ((TextView) view.findViewById(R.id.title2)).setTypeface(this.app.robotoBold);
                break;
            case 1:
                ((TextView) view.findViewById(R.id.intro1_title)).setTypeface(this.app.robotoBold);
                ((TextView) view.findViewById(R.id.intro1_line1)).setTypeface(this.app.robotoRegular);
                ((TextView) view.findViewById(R.id.intro1_line2)).setTypeface(this.app.robotoRegular);
                break;
            case 2:
                ((TextView) view.findViewById(R.id.intro2_title)).setTypeface(this.app.robotoBold);
                ((TextView) view.findViewById(R.id.intro2_line1)).setTypeface(this.app.robotoRegular);
                ((TextView) view.findViewById(R.id.intro2_line2)).setTypeface(this.app.robotoRegular);
                break;
            case 3:
                ((TextView) view.findViewById(R.id.intro3_title)).setTypeface(this.app.robotoBold);
                ((TextView) view.findViewById(R.id.intro3_line1)).setTypeface(this.app.robotoRegular);
                ((TextView) view.findViewById(R.id.intro3_line2)).setTypeface(this.app.robotoRegular);
                break;
            case 4:
                ((TextView) view.findViewById(R.id.intro4_title)).setTypeface(this.app.robotoBold);
                ((TextView) view.findViewById(R.id.intro4_line1)).setTypeface(this.app.robotoRegular);
                ((TextView) view.findViewById(R.id.intro4_line2)).setTypeface(this.app.robotoRegular);
                View redeemStartButton = view.findViewById(R.id.redeemButton);
                // For a signed-in user the button is made INVISIBLE, so it keeps its space, and it
                // gets no listener.
                if (this.app.appState.isLoggedIn()) {
                    redeemStartButton.setVisibility(View.INVISIBLE);
                    break;
                } else {
                    redeemStartButton.setOnClickListener(new RedeemRestartClickListener(this));
                    break;
                }
        }

        return view;
    }
}
