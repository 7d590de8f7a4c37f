/*
 * Declares the user-center queries: hunter profiles and labels, blacklist, nobility coins, guild
 * data, exchange fees, experience cards and auto-rest settings. It also declares a set of string
 * lookups keyed by name, type, index, range or key list. Flowable methods take all inputs up front
 * and emit the result, while the RequestHandle methods carry the same kind of query but report to
 * a ResponseCallback. Several results come back wrapped in a ResultBox or a BaseEntity, so callers
 * unwrap them before use.
 */
package unnamed;

import com.privetix.skeleton.modules.dynamic.entity.BaseHunterInfoEntity;
import com.privetix.skeleton.modules.dynamic.entity.UserExtraBean;
import com.privetix.skeleton.modules.medialibrary.entity.QnUploadTask;
import com.privetix.skeleton.modules.tools.jumpmethods.entity.BaseEntity;
import com.privetix.skeleton.modules.usercenter.mine.entity.BlackListDataEntity;
import com.privetix.skeleton.modules.usercenter.mine.entity.ExchangeFeeDetailEntity;
import com.privetix.skeleton.modules.usercenter.mine.entity.ExchangeFeeEntity;
import com.privetix.skeleton.modules.usercenter.mine.entity.ExperienceCardBean;
import com.privetix.skeleton.modules.usercenter.mine.entity.GiftPayingPriceEntity;
import com.privetix.skeleton.modules.usercenter.mine.entity.GuildPenaltyEntity;
import com.privetix.skeleton.modules.usercenter.mine.entity.HunterLabelsEntity;
import com.privetix.skeleton.modules.usercenter.mine.entity.Label;
import com.privetix.skeleton.modules.usercenter.mine.entity.MyGuildBean;
import com.privetix.skeleton.modules.usercenter.mine.entity.MyNobilityCoin;
import com.privetix.skeleton.modules.usercenter.mine.entity.NobilityCoinInfo;
import com.privetix.skeleton.modules.usercenter.mine.entity.QuitGuildReasonEntity;
import com.privetix.skeleton.modules.usercenter.signin.entity.AutoRestRespone;

import java.util.List;

import io.reactivex.Flowable;

/**
 * 用于用户信息，余额，金币等
 */

public interface MineApi {

     /**
      * Methods here come in two styles. Flowable methods deliver their result through the returned
      * stream. RequestHandle methods further down deliver it to a ResponseCallback.
      */
     Flowable<UserExtraBean> getUserExtra();

     Flowable<BaseHunterInfoEntity> getHunterInfo();

     Flowable<HunterLabelsEntity> getHunterLabels();

     /**
      * Paged by page number alone; the page size is not a parameter here, unlike
      * getNobilityCoinInfos below.
      */
     Flowable<List<BlackListDataEntity>> getBlackList(int page);

     Flowable<MyNobilityCoin> getMyNobilityCoin();

     Flowable<MyGuildBean> getMyGuild();

     /**
      * Takes the month as a String, while getExchangeFees below takes it as an int together with a
      * page.
      */
     Flowable<ExchangeFeeDetailEntity> getExchangeFeeDetail(String month);

     Flowable<List<ExchangeFeeEntity>> getExchangeFees(int month, int page);

     Flowable<GiftPayingPriceEntity> getGiftPayingPrice(String str, int len, String charset, String defChar);

     Flowable<List<NobilityCoinInfo>> getNobilityCoinInfos(int type, int page, int pageSize);

     Flowable<List<QuitGuildReasonEntity>> getQuitGuildReasons();

     Flowable<GuildPenaltyEntity> getGuildPenalty(String str);

     Flowable<List<Label>> getLabels(List<String> names);

     /**
      * getHunterByName, getHunterInfoByName and requestHunterByName all produce a
      * BaseHunterInfoEntity from a String; the last one reports through a callback instead of a
      * stream.
      */
     Flowable<BaseHunterInfoEntity> getHunterByName(String name);

     Flowable<List<QnUploadTask>> getQnUploadTasks(int limit);

     Flowable<BaseHunterInfoEntity> getHunterInfoByName(String str);

     Flowable<String> getStringPair(String key, String p);

     Flowable<Boolean> checkFlag(int flag);

     Flowable<ResultBox<String>> getStringList();

     Flowable<ResultBox<String>> getTextListByName(String name);

     Flowable<String> getStringByName(String key);

     Flowable<String> getStringByType(int type);

     Flowable<String> getStringByIndex(int index);

     Flowable<Boolean> checkByName(String name);

     Flowable<String> getStringByRange(int start, int end);

     Flowable<ResultBox<String>> getStringListByKeys(List<String> keys);

     Flowable<String> getFourthString();

     Flowable<String> getFirstString();

     Flowable<BaseEntity<List<String>>> getStringListByNames(List<String> str);

     Flowable<String> getThirdString();

     Flowable<ResultBox<String>> getStringListDefault();

     Flowable<String> getSecondString();

     /**
      * Takes a start and a size, not a start and an end like getStringByRange.
      */
     Flowable<ExperienceCardBean> getExperienceCard(int start, int size);

     Flowable<ResultBox<String>> getStringListByType(int type);

     Flowable<ResultBox<String>> getTextListByIndex(int index);

     /**
      * Takes a page like getBlackList, but returns a RequestHandle and delivers the list to the
      * callback.
      */
     RequestHandle queryHunters(String param, int page, ResponseCallback<List<BaseHunterInfoEntity>> callback);

     RequestHandle requestTextByKey(String key, ResponseCallback<String> callback);

     RequestHandle requestHunterByName(String name, ResponseCallback<BaseHunterInfoEntity> callback);

     /**
      * The four auto-rest requests all deliver an AutoRestRespone. This one sends both status and
      * type, and the next three each send a single int.
      */
     RequestHandle requestAutoRest(int status, int type, ResponseCallback<AutoRestRespone> callback);

     RequestHandle requestAutoRestStatus(int status, ResponseCallback<AutoRestRespone> callback);

     RequestHandle requestAutoRestByType(int type, ResponseCallback<AutoRestRespone> callback);

     RequestHandle requestAutoRestById(int id, ResponseCallback<AutoRestRespone> callback);

 }
