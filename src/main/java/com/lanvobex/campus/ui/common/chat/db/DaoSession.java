/*
 * Holds the three DAOs of the chat database, for ChatMsgBean, GroupBean and MemberBean. Each is
 * built from its own copy of the shared config map and registered with the base session, so
 * entity-class operations reach the right DAO. clear empties the identity scopes of all three
 * configs.
 */
package com.lanvobex.campus.ui.common.chat.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig chatMsgBeanDaoConfig;
    private final DaoConfig groupBeanDaoConfig;
    private final DaoConfig memberBeanDaoConfig;

    private final ChatMsgBeanDao chatMsgBeanDao;
    private final GroupBeanDao groupBeanDao;
    private final MemberBeanDao memberBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope instead of sharing one with other
        // sessions built from the same map. A missing map entry makes get return null, and the
        // clone call then throws.
        chatMsgBeanDaoConfig = daoConfigMap.get(ChatMsgBeanDao.class).clone();
        chatMsgBeanDaoConfig.initIdentityScope(type);

        groupBeanDaoConfig = daoConfigMap.get(GroupBeanDao.class).clone();
        groupBeanDaoConfig.initIdentityScope(type);

        memberBeanDaoConfig = daoConfigMap.get(MemberBeanDao.class).clone();
        memberBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all three configs have their identity scopes set.
        chatMsgBeanDao = new ChatMsgBeanDao(chatMsgBeanDaoConfig, this);
        groupBeanDao = new GroupBeanDao(groupBeanDaoConfig, this);
        memberBeanDao = new MemberBeanDao(memberBeanDaoConfig, this);

        // Registration lets the base session route calls made with an entity object or class to
        // that entity's DAO.
        registerDao(ChatMsgBean.class, chatMsgBeanDao);
        registerDao(GroupBean.class, groupBeanDao);
        registerDao(MemberBean.class, memberBeanDao);
    }
    
    public void clear() {
        // Cached entity instances are dropped, so later loads build new objects from the database.
        chatMsgBeanDaoConfig.clearIdentityScope();
        groupBeanDaoConfig.clearIdentityScope();
        memberBeanDaoConfig.clearIdentityScope();
    }

    public ChatMsgBeanDao getChatMsgBeanDao() {
        return chatMsgBeanDao;
    }

    public GroupBeanDao getGroupBeanDao() {
        return groupBeanDao;
    }

    public MemberBeanDao getMemberBeanDao() {
        return memberBeanDao;
    }

}
