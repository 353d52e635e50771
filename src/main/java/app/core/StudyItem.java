package app.core;

import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;

public class StudyItem {
    public StudyDescriptionTO description;
    public boolean enabled;
    /** The colour the settings screen shows the study in, kept from the first study it binds. */
    public int studyColor;

    /**
     * New items always start enabled.
     */
    public StudyItem(StudyDescriptionTO description) {
        this.description = description;
        this.enabled = true;
    }

    /**
     * Deep-copies the description through clone and keeps the source's enabled flag;
     * si.description must be non-null.
     */
    public StudyItem(StudyItem si) {
        StudyDescriptionTO descClone;
        descClone  = (StudyDescriptionTO) si.description.clone();
        this.description  = descClone;
        this.enabled = true;
        this.enabled = si.enabled;
    }
}
