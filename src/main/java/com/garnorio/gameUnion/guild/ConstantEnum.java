package com.garnorio.gameUnion.guild;

/**
 * 常量实体角色类,不要随意修改和增删
 */
public class ConstantEnum {

    /**
     * Listed from the highest role to the lowest, so reordering changes each constant's ordinal.
     */
    public enum MemberRole {
        president,//会长
        vicePresident,//副会长
        secretary,//秘书长
        manager,//内勤
        excellentMember,//超级会员
        member,//普通会员
        guest,//外援
    }
}
