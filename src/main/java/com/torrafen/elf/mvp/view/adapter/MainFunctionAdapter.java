/*
 * Lists FunctionBean entries as rows with an icon, a name and a description, colouring the two
 * texts by each bean's getIfRed flag. setFunctions replaces the list wholesale and triggers a full
 * redraw. isRedAt lets callers read the flag of a given row. Rows use item_function_layout,
 * inflated with the context given at construction.
 */
package com.torrafen.elf.mvp.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrafen.elf.R;
import com.torrafen.elf.bean.FunctionBean;

import java.util.List;

public class MainFunctionAdapter extends RecyclerView.Adapter<MainFunctionAdapter.FunctionViewHolder> {
    private Context context;
    private List<FunctionBean> functions;
    private int selectedIndex = -1;

    public MainFunctionAdapter(Context context, List<FunctionBean> functions) {
        this.context = context;
        this.functions = functions;
    }

    @NonNull
    @Override
    public FunctionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the stored context rather than the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.item_function_layout, viewGroup, false);
        return new FunctionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FunctionViewHolder functionViewHolder, int i) {
        FunctionBean item = functions.get(i);
        functionViewHolder.tvFunctionName.setText(item.getName());
        functionViewHolder.ivFunctionIcon.setImageResource(item.getIcon());
        functionViewHolder.tvFunctionDesc.setText(item.getDesc());
        // Both branches set both colours because holders are recycled. Without this, a row that
        // once showed the getIfRed colours would keep them when rebound to a bean without the
        // flag.
        if (item.getIfRed()) {
            functionViewHolder.tvFunctionName.setTextColor(Color.parseColor("#FF5959"));
            functionViewHolder.tvFunctionDesc.setTextColor(Color.parseColor("#FF5959"));
        } else {
            functionViewHolder.tvFunctionName.setTextColor(Color.parseColor("#384F7B"));
            functionViewHolder.tvFunctionDesc.setTextColor(Color.parseColor("#788193"));
        }
    }

    @Override
    public int getItemCount() {
        return functions == null ? 0 : functions.size();
    }

    /**
     * Returns false when the list is null. Otherwise it reads getIfRed of the bean at i, so i must
     * be within the current list.
     */
    public boolean isRedAt(int i){
        if(functions!=null){
            return functions.get(i).getIfRed();
        }else{
            return false;
        }
    }

    /**
     * Package-private holder; ButterKnife fills its three fields in the constructor.
     */
    class FunctionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_function_icon)
        ImageView ivFunctionIcon;
        @BindView(R.id.tv_function_name)
        TextView tvFunctionName;
        @BindView(R.id.tv_function_desc)
        TextView tvFunctionDesc;

        public FunctionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setFunctions(List<FunctionBean> functions) {
        // notifyDataSetChanged redraws every row, since no per-item difference is computed.
        this.functions = functions;
        notifyDataSetChanged();
    }
}
