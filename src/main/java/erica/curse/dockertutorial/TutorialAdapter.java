/*
 * Feeds an array of title strings to a list or grid, one row per string. Row views are reused
 * through a holder stored as each view's tag, so the title view is looked up once per inflated
 * row.
 */
package erica.curse.dockertutorial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class TutorialAdapter extends BaseAdapter {
    private String[] tutoriallist;
    private Context context;
    MyWidgetContainer container;
    public TutorialAdapter(Context context, String[] tutoriallist) {
        this.context=context;
        this.tutoriallist=tutoriallist;
    }

    @Override
    public int getCount(){
        return tutoriallist.length;
    }

    @Override
    public Object getItem(int position){
        return tutoriallist[position];
    }

    @Override
    public long getItemId(int position){
        // Ids are simply the positions, so they do not stay the same if the data changes.
        return position;
    }
    @Override
    public View getView(int position, View v, ViewGroup parent){

        container= new MyWidgetContainer();

        // A null view means a fresh row: inflate it, find the title once and store the holder as
        // its tag. A recycled row already carries the holder it got when it was inflated.
        if(v==null) {
            v = LayoutInflater.from(context).inflate(R.layout.tutorial_design,null);
            container.lbltitle=v.findViewById(R.id.lbltitle);
            v.setTag(container);
        }
        else{
            container=(MyWidgetContainer)v.getTag();
        }

        container.lbltitle.setText(tutoriallist[position]);
        return v;
    }
    class MyWidgetContainer{
        TextView lbltitle;
    }

}
