/*
 * Fills an AdapterView with CitiesModel entries, each row showing the city name over a square
 * placeholder and a mask image picked at random from five drawables. Tapping the mask opens the
 * branch choice screen for that city. Row views are reused through a holder kept in each view's
 * tag.
 */
package io.talvilia.client.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.model.CitiesModel;
import io.talvilia.client.navigation.Navigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BusinessCircleAdapter extends BaseAdapter {

    private List<CitiesModel> list;

    Context context;

    /**
     * Resource ids of the five mask drawables, filled in the constructor; the random index in
     * getView ranges from 0 to 4.
     */
    private List<Integer> drawable;

    public BusinessCircleAdapter(Context context, List<CitiesModel> list) {
        this.list = list;
        this.context = context;
        drawable=new ArrayList<>();
        drawable.add(R.drawable.random_img_1);
        drawable.add(R.drawable.random_img_2);
        drawable.add(R.drawable.random_img_3);
        drawable.add(R.drawable.random_img_4);
        drawable.add(R.drawable.random_img_5);
    }

    @Override
    public int getCount() {
        return (list==null)? 0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup tempViewGroup) {
        final  CitiesModel organizationModel=list.get(position);
        ViewHolder viewHolder=null;
        if (convertView == null) {
            // With a null parent, the layout params on the XML root of the row are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.business_circle_choose_spaces_item, null);
            viewHolder = new ViewHolder();
            viewHolder.spacesImage = (ImageView) convertView.findViewById(R.id.spaces_image);
            viewHolder.maskImage=(ImageView)convertView.findViewById(R.id.mask_image);
            viewHolder.name=(TextView)convertView.findViewById(R.id.name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Glide.with(CustomerApplication.getContext())
                .load(R.drawable.img_placeholder_square)
                .into(viewHolder.spacesImage);
        // A new Random and a new pick on every getView call, so one city can show a different mask
        // each time its row is drawn or recycled.
        Random random = new Random();
        int index=random.nextInt(drawable.size());
        Glide.with(CustomerApplication.getContext())
                .load(drawable.get(index))
                .into(viewHolder.maskImage);
        viewHolder.name.setText(organizationModel.name);
        // The listener sits on the mask image, not the whole row, and is replaced on each call so
        // it holds the current city.
        viewHolder.maskImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openBranchChooseList(context,"",organizationModel.id,"");
            }
        });
        return convertView;
    }

    class ViewHolder{
        ImageView spacesImage;
        ImageView maskImage;
        TextView name;
    }
}
