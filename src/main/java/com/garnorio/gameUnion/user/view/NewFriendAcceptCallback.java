package com.garnorio.gameUnion.user.view;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.user.app.NewFriendActivity;

class NewFriendAcceptCallback implements ResultListener {

    final MyFriendNewListItemView view;

    NewFriendAcceptCallback(MyFriendNewListItemView view) {
        this.view = view;
    }

    @Override
    public void onResult(Object result, int page) {
        if (result != null) {
            ResultVo<?> resultVo = (ResultVo<?>) result;

            if (resultVo.isSuccess) {
                Toast.makeText(view.getContext(), "操作成功", Toast.LENGTH_SHORT).show();
                if(resultVo.isSuccess) {
                    // The row is removed by the position stored at bind time and the list is
                    // refreshed. Only an agreed applicant (agree mode, checked) is handed to the
                    // host as a new friend. The host must be a NewFriendActivity. The position
                    // must still match the row when the response arrives.
                    view.adapter.removeItem(view.position);
                    view.adapter.notifyDataSetChanged();
                    if (((NewFriendActivity) view.getContext()).checked)
                        ((NewFriendActivity) view.getContext()).addUser(view.userInfo);
                }
            } else {
                Toast.makeText(view.getContext(), resultVo.msg,Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(view.getContext(), R.string.toast_2, Toast.LENGTH_SHORT).show();
        }

    }

}
