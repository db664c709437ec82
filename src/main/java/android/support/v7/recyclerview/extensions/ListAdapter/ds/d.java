package android.support.v7.recyclerview.extensions.ListAdapter.ds;

import java.util.List;

//权限设置步骤的来源
public interface d {

    List<c> a();
}
