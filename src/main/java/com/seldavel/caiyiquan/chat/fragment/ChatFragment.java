/*
 * Shows one conversation's messages and sends text messages to a single user or to a group.
 * initialize reads the peer or group ID and the chat type from the arguments and builds a list
 * over messages. refresh reloads that list from the chat manager's conversation and scrolls to the
 * end; both onResume and a successful clickSend call it. getNick picks the display name for each
 * message's sender.
 */
package com.seldavel.caiyiquan.chat.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.seldavel.caiyiquan.R;
import com.jallevel.baselib.activity.fragment.BaseNoPresenterFragment;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.CommonAdapter;
import com.jallevel.baselib.adapter.base_recyclerview_adapter.base.ViewHolder;
import com.jallevel.baselib.utils.SPUtils;
import com.jallevel.baselib.utils.StringUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页面：会话消息列表和文字发送；参数 userId 为对方环信ID或群ID，chatType 为单聊/群聊
 */
public class ChatFragment extends BaseNoPresenterFragment {
    @Bind(R.id.chatRecyclerView)
    RecyclerView chatRecyclerView;
    @Bind(R.id.etMessage)
    EditText etMessage;

    private String toChatUsername;
    private int chatType;
    /**
     * The adapter holds this same list, so refresh clears and refills it in place instead of
     * replacing it.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private CommonAdapter<EMMessage> adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void initialize() {
        toChatUsername = getArguments().getString(EaseConstant.EXTRA_USER_ID);
        // Single chat is assumed when the argument is absent.
        chatType = getArguments().getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);

        chatRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        chatRecyclerView.setAdapter(adapter = new CommonAdapter<EMMessage>(mContext, R.layout.item_chat_message, messages) {
            @Override
            protected void convert(ViewHolder holder, EMMessage message, int position) {
                // Each row shows the sender's name from getNick and the text of the message body.
                holder.setText(R.id.tvName, getNick(message.getFrom()));
                holder.setText(R.id.tvContent, message.getBody().getMessage());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 其他用户发来的消息在回到页面时显示
        refresh();
    }

    @OnClick(R.id.btnSend)
    void clickSend() {
        // The untrimmed text is what gets sent; the trim only serves to skip blank input.
        String content = etMessage.getText().toString();
        if (StringUtil.isEmpty(content.trim())) {
            return;
        }
        try {
            EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
            // New messages start as single chat; only the group chat type switches them to
            // GroupChat before sending.
            if (chatType == EaseConstant.CHATTYPE_GROUP) {
                message.setChatType(EMMessage.ChatType.GroupChat);
            }
            EMClient.getInstance().chatManager().sendMessage(message);
            // Clearing the input and reloading happen only after sendMessage returns without
            // throwing, so after a failure the typed text stays.
            etMessage.setText("");
            refresh();
        } catch (Exception e) {
            showTips("发送失败");
        }
    }

    private void refresh() {
        messages.clear();
        // A peer with no conversation yet gets null here, and the list is then left empty.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            // Scrolls to the newest message; this is skipped for an empty list, where size - 1
            // would be -1.
            chatRecyclerView.scrollToPosition(messages.size() - 1);
        }
    }

    private String getNick(String username) {
        // For the logged-in user, the nickname comes from preferences and falls back to the
        // username.
        if (username.equals(EMClient.getInstance().getCurrentUser())) {
            return SPUtils.getPrefString(mContext, "nickname", username);
        }
        EaseUser user = EaseUserUtils.getUserInfo(username);
        // Other senders use the cached user's nick; a missing user or nick shows the raw username.
        return user != null && user.getNick() != null ? user.getNick() : username;
    }

    public void onBackPressed() {
        // Finishes the whole host activity rather than only leaving this fragment.
        getActivity().finish();
    }
}
