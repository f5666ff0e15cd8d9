package duia.lorlevia.core.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The signed-in user's row in the core database; the nickname screen renames it.
 */
@Entity
public class UserInfoTable {
    @Id(autoincrement = true)
    private Long id;
    private String username;

    public UserInfoTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
