/*
 * Asks the presenter for the stored user's members on create and lists their nick names in the
 * order returned. A tap opens a yes/no dialog titled with that name. Yes asks the presenter to
 * delete that member's tester id, and delSuccess then requests the whole list again, which
 * replaces the adapter.
 */
package cn.mivarex.jkom;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mivarex.jkom.base.BaseMvpActivity;
import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.entity.UserInfo;
import cn.mivarex.jkom.present.MembersContract;
import cn.mivarex.jkom.present.MembersPresenterImpl;
import cn.mivarex.jkom.util.SPUtils;

import java.util.List;

/**
 * The family members of the account; a tap offers to delete one, and the list then reloads.
 */
public class MembersActivity extends BaseMvpActivity implements MembersContract.View {

    @BindView(R.id.list_members)
    ListView listMembers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members);
        ButterKnife.bind(this);
        ((MembersPresenterImpl) mPresenter).getMemebers(SPUtils.getUserId());
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MembersPresenterImpl();
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void getSuccess(List<UserInfo> list) {
        // Names keep the order of list, so a row's position indexes both names and list.
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getNickName();
        }
        listMembers.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The listener captures this call's list. Each reload sets a new adapter and listener
        // together, so a tapped position always refers to the list currently shown.
        listMembers.setOnItemClickListener((parent, view, position, id) ->
                new AlertDialog.Builder(this).setTitle(names[position]).setMessage(R.string.dialog_msg_delete_member)
                        .setPositiveButton(R.string.yes, (dialog, which) ->
                                ((MembersPresenterImpl) mPresenter).delMemeber(list.get(position).getTesterId()))
                        .setNegativeButton(R.string.no, null).show());
    }

    /**
     * Reloading from the presenter, rather than removing the row here, keeps the rows equal to
     * what the presenter returns.
     */
    @Override
    public void delSuccess() {
        ((MembersPresenterImpl) mPresenter).getMemebers(SPUtils.getUserId());
    }
}
