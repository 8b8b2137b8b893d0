create table if not exists sys_user (login_name varchar primary key, password varchar, pwd_alg varchar);
create table if not exists sys_pwd_history (login_name varchar, password varchar);
