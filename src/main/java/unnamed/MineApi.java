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

/**
 * 用于用户信息，余额，金币等
 */

public interface MineApi {

     /**
      * Methods here come in two styles. RxStream methods deliver their result through the returned
      * stream. RequestHandle methods further down deliver it to a ResponseCallback.
      */
     RxStream<UserExtraBean> getUserExtra();

     RxStream<BaseHunterInfoEntity> getHunterInfo();

     RxStream<HunterLabelsEntity> getHunterLabels();

     /**
      * page is the only paging input. The page size is not chosen by the caller.
      */
     RxStream<List<BlackListDataEntity>> getBlackList(int page);

     RxStream<MyNobilityCoin> getMyNobilityCoin();

     RxStream<MyGuildBean> getMyGuild();

     /**
      * Takes the month as a String, while getExchangeFees takes it as an int. Callers must supply
      * each in its own form.
      */
     RxStream<ExchangeFeeDetailEntity> getExchangeFeeDetail(String month);

     RxStream<List<ExchangeFeeEntity>> getExchangeFees(int month, int page);

     RxStream<GiftPayingPriceEntity> getGiftPayingPrice(String str, int len, String charset, String defChar);

     /**
      * Unlike getBlackList, the caller picks both the page and the page size, filtered by type.
      */
     RxStream<List<NobilityCoinInfo>> getNobilityCoinInfos(int type, int page, int pageSize);

     RxStream<List<QuitGuildReasonEntity>> getQuitGuildReasons();

     RxStream<GuildPenaltyEntity> getGuildPenalty(String str);

     /**
      * names goes in as a list and a list of Label comes back. Nothing in the signature ties
      * result positions to input positions.
      */
     RxStream<List<Label>> getLabels(List<String> names);

     RxStream<BaseHunterInfoEntity> getHunterByName(String name);

     /**
      * limit caps how many upload tasks are asked for.
      */
     RxStream<List<QnUploadTask>> getQnUploadTasks(int limit);

     RxStream<BaseHunterInfoEntity> getHunterInfoByName(String str);

     RxStream<String> getStringPair(String key, String p);

     RxStream<Boolean> checkFlag(int flag);

     RxStream<ResultBox<String>> getStringList();

     RxStream<ResultBox<String>> getTextListByName(String name);

     RxStream<String> getStringByName(String key);

     RxStream<String> getStringByType(int type);

     RxStream<String> getStringByIndex(int index);

     RxStream<Boolean> checkByName(String name);

     RxStream<String> getStringByRange(int start, int end);

     RxStream<ResultBox<String>> getStringListByKeys(List<String> keys);

     RxStream<String> getFourthString();

     RxStream<String> getFirstString();

     /**
      * Wrapped in BaseEntity, unlike the other list getters here, which return ResultBox. Unwrap
      * it accordingly.
      */
     RxStream<BaseEntity<List<String>>> getStringListByNames(List<String> str);

     RxStream<String> getThirdString();

     RxStream<ResultBox<String>> getStringListDefault();

     RxStream<String> getSecondString();

     /**
      * Positioned by start and size rather than by page number.
      */
     RxStream<ExperienceCardBean> getExperienceCard(int start, int size);

     RxStream<ResultBox<String>> getStringListByType(int type);

     RxStream<ResultBox<String>> getTextListByIndex(int index);

     /**
      * Callback form of a hunter query. The list arrives in callback rather than in a stream.
      */
     RequestHandle queryHunters(String param, int page, ResponseCallback<List<BaseHunterInfoEntity>> callback);

     RequestHandle requestTextByKey(String key, ResponseCallback<String> callback);

     RequestHandle requestHunterByName(String name, ResponseCallback<BaseHunterInfoEntity> callback);

     /**
      * The auto-rest requests differ only in which of status, type and id they send. All four
      * answer with AutoRestRespone.
      */
     RequestHandle requestAutoRest(int status, int type, ResponseCallback<AutoRestRespone> callback);

     RequestHandle requestAutoRestStatus(int status, ResponseCallback<AutoRestRespone> callback);

     RequestHandle requestAutoRestByType(int type, ResponseCallback<AutoRestRespone> callback);

     RequestHandle requestAutoRestById(int id, ResponseCallback<AutoRestRespone> callback);

 }
