/*
 * Builds its own layout in code, a tab strip above a frame, and keeps three child fragments in
 * that frame, showing one at a time. onCreateView must run before onActivityCreated, which needs
 * containerId and contactsTab. Child fragments are looked up again by their class-name tag, so
 * only the missing ones are added. Two things switch the view: the activity-scoped
 * FragmentViewModel (conversations versus contacts) and the friends/groups tab strip.
 */
package com.lanvobex.campus.ui.common.chat;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.ui.student.dynamic.bean.FragmentEntity;
import com.lanvobex.campus.ui.student.dynamic.bean.viewmodel.FragmentViewModel;

/**
 * The chat tab of the main screen. The host's tabs switch it (FragmentEntity CHAT_MESSATE /
 * CONTACTS_MAIN) between the conversation list and the contacts, which are the friends and the
 * group chats under tabs of their own.
 */
public class UnLifeChatMainFragment extends BaseFragment {

    /**
     * Order matters. Index 0 means friends and index 1 means groups, both in the tab listener and
     * in showContacts.
     */
    private static final String[] CONTACT_TABS = {"好友", "群聊"};

    private TabLayout contactsTab;
    /**
     * Generated in onCreateView for the frame that holds all three children.
     */
    private int containerId;
    /**
     * Set in onActivityCreated, either found by tag or newly created. All three must be non-null
     * before show runs.
     */
    private Fragment chatFragment;
    private Fragment friendsFragment;
    private Fragment groupFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Vertical stack: the tab strip on top and the container below it.
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        contactsTab = new TabLayout(mActivity);
        for (String tab : CONTACT_TABS) {
            contactsTab.addTab(contactsTab.newTab().setText(tab));
        }
        // Hidden until contacts are shown. showChat and showContacts toggle it.
        contactsTab.setVisibility(View.GONE);
        root.addView(contactsTab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(mActivity);
        // A runtime-generated id lets the child FragmentManager address a container that has no
        // XML id.
        containerId = View.generateViewId();
        content.setId(containerId);
        // Height 0 with weight 1 makes the frame fill whatever height the tab strip leaves.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentManager fm = getChildFragmentManager();
        // After re-creation the child manager may already hold these fragments. Looking them up by
        // tag prevents adding duplicates.
        chatFragment = fm.findFragmentByTag(ChatMessageFragment.class.getSimpleName());
        friendsFragment = fm.findFragmentByTag(FriendsListFragment.class.getSimpleName());
        groupFragment = fm.findFragmentByTag(GroupListFragment.class.getSimpleName());
        FragmentTransaction ft = fm.beginTransaction();
        if (chatFragment == null) {
            chatFragment = new ChatMessageFragment();
            ft.add(containerId, chatFragment, ChatMessageFragment.class.getSimpleName());
        }
        if (friendsFragment == null) {
            friendsFragment = new FriendsListFragment();
            ft.add(containerId, friendsFragment, FriendsListFragment.class.getSimpleName());
        }
        if (groupFragment == null) {
            groupFragment = new GroupListFragment();
            ft.add(containerId, groupFragment, GroupListFragment.class.getSimpleName());
        }
        // Adds all missing children in one transaction.
        ft.commit();
        // Queues a second transaction that hides all three children and shows the chat list.
        // Transactions from one manager run in order, so it applies after the adds.
        showChat();

        contactsTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows friends, and any other position shows groups.
                show(tab.getPosition() == 0 ? friendsFragment : groupFragment);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Scoped to the activity, so the host and this fragment share one FragmentViewModel
        // instance.
        FragmentViewModel viewModel = ViewModelProviders.of(mActivity).get(FragmentViewModel.class);
        viewModel.getFragment().observe(this, entity -> {
            // Null values are ignored, and so are keys other than CHAT_MESSATE and CONTACTS_MAIN.
            if (entity == null) {
                return;
            }
            if (FragmentEntity.CHAT_MESSATE.equals(entity.key)) {
                showChat();
            } else if (FragmentEntity.CONTACTS_MAIN.equals(entity.key)) {
                showContacts();
            }
        });
    }

    private void showChat() {
        contactsTab.setVisibility(View.GONE);
        show(chatFragment);
    }

    private void showContacts() {
        contactsTab.setVisibility(View.VISIBLE);
        // Restores the last selected sub-tab. Position 1 shows groups. Anything else shows
        // friends, including -1 when no tab is selected.
        show(contactsTab.getSelectedTabPosition() == 1 ? groupFragment : friendsFragment);
    }

    /**
     * Hides all three children, then shows the target, in one transaction. The show comes last, so
     * exactly the target ends up visible even though it was also hidden.
     */
    private void show(Fragment fragment) {
        getChildFragmentManager().beginTransaction()
                .hide(chatFragment)
                .hide(friendsFragment)
                .hide(groupFragment)
                .show(fragment)
                .commit();
    }
}
