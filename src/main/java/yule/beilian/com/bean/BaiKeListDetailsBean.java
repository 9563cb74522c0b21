/*
 * Holds a single-record response: an int result code, an untyped page value and one MessageBean
 * whose fields match BaiKeListBean.MessageBean in name and type. Accessors follow JavaBean naming,
 * so a reflective JSON mapper fills each field from the key that matches its accessor. A key that
 * is absent leaves the field at its Java default. Nothing here checks or converts values; callers
 * see exactly what the mapper stored.
 */
package yule.beilian.com.bean;

public class BaiKeListDetailsBean {

    /**
     * Defaults to 0 when the key is missing from the payload.
     */
    private int result;
    /**
     * A single object here, not a list; a payload carrying an array under this key does not match
     * this field's type.
     */
    private MessageBean message;
    /**
     * Object-typed, so its runtime type is whatever the mapper produced, null included.
     */
    private Object page;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * May return null if the message key was absent; check it before reading nested fields.
     */
    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    /**
     * Separate type from BaiKeListBean.MessageBean despite the same name and fields, so a list
     * entry cannot be assigned here directly; its values must be copied across.
     */
    public static class MessageBean {

        private int id;
        private String title;
        private int sex;
        private String profession;
        private String avatar;
        private int flowers;
        private int share;
        private int comment;
        private int praise;
        private int attention;
        private int isRelease;
        private String debutDate;
        /**
         * long rather than int, so large numeric values bind without overflow.
         */
        private long creationDate;
        /**
         * The Object fields in this class (revampDate, mvUrl, auditResult, revampPerson, revampId)
         * need a type check before any cast, because the payload decides what they hold.
         */
        private Object revampDate;
        private String fanName;
        private String representative;
        private String experience;
        private String showreel;
        private String honor;
        private String referenceNews;
        private String mirrorPicture;
        private Object mvUrl;
        private Object auditResult;
        private String creationPerson;
        private Object revampPerson;
        private Object revampId;
        private int creationId;
        private int downcount;
        private int upcount;
        private int cmmtcount;
        /**
         * Bound to the key spelled exactly as the accessor names it; changing the spelling breaks
         * binding.
         */
        private int staus;
        private String synopsis;
        private int popularity;
        private int pageView;

        /**
         * id is primitive, so a missing key yields 0, which callers cannot tell from a real id of
         * 0.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getFlowers() {
            return flowers;
        }

        public void setFlowers(int flowers) {
            this.flowers = flowers;
        }

        public int getShare() {
            return share;
        }

        public void setShare(int share) {
            this.share = share;
        }

        public int getComment() {
            return comment;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public int getAttention() {
            return attention;
        }

        public void setAttention(int attention) {
            this.attention = attention;
        }

        /**
         * The property name derived from getIsRelease keeps the is prefix because the field is
         * int, not boolean.
         */
        public int getIsRelease() {
            return isRelease;
        }

        public void setIsRelease(int isRelease) {
            this.isRelease = isRelease;
        }

        public String getDebutDate() {
            return debutDate;
        }

        public void setDebutDate(String debutDate) {
            this.debutDate = debutDate;
        }

        /**
         * Returns 0 rather than null when the key is absent, since the field is primitive.
         */
        public long getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(long creationDate) {
            this.creationDate = creationDate;
        }

        public Object getRevampDate() {
            return revampDate;
        }

        public void setRevampDate(Object revampDate) {
            this.revampDate = revampDate;
        }

        public String getFanName() {
            return fanName;
        }

        public void setFanName(String fanName) {
            this.fanName = fanName;
        }

        public String getRepresentative() {
            return representative;
        }

        public void setRepresentative(String representative) {
            this.representative = representative;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public String getShowreel() {
            return showreel;
        }

        public void setShowreel(String showreel) {
            this.showreel = showreel;
        }

        public String getHonor() {
            return honor;
        }

        public void setHonor(String honor) {
            this.honor = honor;
        }

        public String getReferenceNews() {
            return referenceNews;
        }

        public void setReferenceNews(String referenceNews) {
            this.referenceNews = referenceNews;
        }

        public String getMirrorPicture() {
            return mirrorPicture;
        }

        public void setMirrorPicture(String mirrorPicture) {
            this.mirrorPicture = mirrorPicture;
        }

        public Object getMvUrl() {
            return mvUrl;
        }

        public void setMvUrl(Object mvUrl) {
            this.mvUrl = mvUrl;
        }

        /**
         * Returns the raw Object; a JSON null reads back as null.
         */
        public Object getAuditResult() {
            return auditResult;
        }

        public void setAuditResult(Object auditResult) {
            this.auditResult = auditResult;
        }

        public String getCreationPerson() {
            return creationPerson;
        }

        public void setCreationPerson(String creationPerson) {
            this.creationPerson = creationPerson;
        }

        public Object getRevampPerson() {
            return revampPerson;
        }

        public void setRevampPerson(Object revampPerson) {
            this.revampPerson = revampPerson;
        }

        public Object getRevampId() {
            return revampId;
        }

        public void setRevampId(Object revampId) {
            this.revampId = revampId;
        }

        public int getCreationId() {
            return creationId;
        }

        public void setCreationId(int creationId) {
            this.creationId = creationId;
        }

        public int getDowncount() {
            return downcount;
        }

        public void setDowncount(int downcount) {
            this.downcount = downcount;
        }

        public int getUpcount() {
            return upcount;
        }

        public void setUpcount(int upcount) {
            this.upcount = upcount;
        }

        public int getCmmtcount() {
            return cmmtcount;
        }

        public void setCmmtcount(int cmmtcount) {
            this.cmmtcount = cmmtcount;
        }

        public int getStaus() {
            return staus;
        }

        public void setStaus(int staus) {
            this.staus = staus;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public int getPopularity() {
            return popularity;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        /**
         * As elsewhere in this class, a missing key reads back as the Java default, here 0.
         */
        public int getPageView() {
            return pageView;
        }

        public void setPageView(int pageView) {
            this.pageView = pageView;
        }
    }
}
