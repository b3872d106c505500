-- The Grow hub's growth screens (alumni/ui2/GrowScreens.kt over com/fenlelix/onecareer/feature/grow):
-- set_target_role and my_digest (My growth plan, Role readiness; my_target_roles is in
-- 60-certify-skills.sql, my_gap_inputs in 85-role-gap-inputs.sql), the Career Guard's rules, findings
-- and run_my_guard, and News & growth's topics, items, newsletter choice, my_news, my_newsletter and
-- news_act.

-- Makes p_role one of the caller's target roles; p_primary makes it the main one (the others lose it).
create or replace function public.set_target_role(p_role uuid, p_primary boolean default false) returns jsonb
language plpgsql security definer set search_path = public as $$
declare
  v_uid uuid := auth.uid();
begin
  if v_uid is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  if coalesce(p_primary, false) then
    update public.user_target_roles set is_primary = false where user_id = v_uid and term_id <> p_role;
  end if;
  insert into public.user_target_roles (user_id, term_id, is_primary) values (v_uid, p_role, coalesce(p_primary, false))
  on conflict (user_id, term_id) do update set is_primary = excluded.is_primary or public.user_target_roles.is_primary;
  return jsonb_build_object('ok', true);
end $$;

-- The coach's next steps [{kind, title, link}]: with no target role, to pick one; else the main (or
-- first) target's skills not yet matched, core ones first, at most five, each to its lessons.
create or replace function public.my_digest() returns jsonb
language plpgsql stable security definer set search_path = public as $$
declare
  v_target jsonb := public.my_gap_inputs() -> 'targets' -> 0;
begin
  if v_target is null then
    return jsonb_build_array(jsonb_build_object('kind', 'target', 'title', 'Pick the role you want', 'link', '/dashboard/skills/readiness'));
  end if;
  return coalesce((
    select jsonb_agg(jsonb_build_object('kind', 'skill',
             'title', 'Build ' || (s ->> 'skill') || ' for ' || (v_target ->> 'name'),
             'link', '/dashboard/learn?term=' || (s ->> 'skill_term_id')) order by o)
      from (select s, o from jsonb_array_elements(v_target -> 'readiness' -> 'skills') with ordinality as e(s, o)
             where s ->> 'status' <> 'matched' order by o limit 5) x), '[]'::jsonb);
end $$;

-- Career Guard ------------------------------------------------------------------------------------

create table if not exists public.guard_rules (
  code     text primary key,
  name     text not null,
  category text not null,
  severity text not null default 'info',
  why      text,
  fix      text
);
alter table public.guard_rules enable row level security;
create policy guard_rules_read on public.guard_rules for select to authenticated using (true);
grant select on public.guard_rules to authenticated;

insert into public.guard_rules (code, name, category, severity, why, fix) values
  ('doc_expired', 'Expired document', 'documents', 'high',
   'An expired document is refused when an employer or a bank checks it.', 'Renew it and upload the new copy to your Vault.'),
  ('doc_expiring', 'Document expiring soon', 'documents', 'medium',
   'Renewals take weeks; a document that lapses mid-hiring stalls your joining.', 'Start the renewal now.')
on conflict (code) do nothing;

create table if not exists public.guard_findings (
  id          uuid primary key default gen_random_uuid(),
  owner_id    uuid not null references auth.users on delete cascade default auth.uid(),
  rule_code   text not null references public.guard_rules (code),
  title       text not null,
  detail      text,
  status      text not null default 'open' check (status in ('open', 'acknowledged', 'fixed', 'dismissed')),
  lesson      text,
  entity_type text,
  entity_id   uuid,
  evidence    jsonb,
  first_seen  timestamptz not null default now(),
  last_seen   timestamptz not null default now(),
  unique (owner_id, rule_code, entity_type, entity_id)
);
alter table public.guard_findings enable row level security;
create policy guard_findings_read_own on public.guard_findings for select to authenticated using (owner_id = auth.uid());
create policy guard_findings_update_own on public.guard_findings for update to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());
grant select, update (status, lesson) on public.guard_findings to authenticated;

-- Checks the caller's Vault documents: one finding a document past its expiry (doc_expired) or
-- expiring within 60 days (doc_expiring); a finding seen again keeps its status and gets a new
-- last_seen; an open one whose document no longer matches is marked fixed. {found: n}.
create or replace function public.run_my_guard() returns jsonb
language plpgsql security definer set search_path = public as $$
declare
  v_uid   uuid := auth.uid();
  v_found int;
begin
  if v_uid is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  create temp table if not exists guard_hits (rule_code text, title text, detail text, entity_id uuid, evidence jsonb) on commit drop;
  delete from guard_hits;
  insert into guard_hits
  select case when d.expires_on < current_date then 'doc_expired' else 'doc_expiring' end,
         coalesce(nullif(d.title, ''), 'A document') || case when d.expires_on < current_date then ' has expired' else ' expires soon' end,
         'Expiry date: ' || to_char(d.expires_on, 'YYYY-MM-DD'), d.id, jsonb_build_object('expires_on', d.expires_on)
    from public.documents d
   where d.owner_id = v_uid and d.superseded_at is null and d.expires_on is not null and d.expires_on < current_date + 60;
  insert into public.guard_findings (owner_id, rule_code, title, detail, entity_type, entity_id, evidence)
  select v_uid, h.rule_code, h.title, h.detail, 'document', h.entity_id, h.evidence from guard_hits h
  on conflict (owner_id, rule_code, entity_type, entity_id)
  do update set title = excluded.title, detail = excluded.detail, evidence = excluded.evidence, last_seen = now();
  update public.guard_findings f set status = 'fixed'
   where f.owner_id = v_uid and f.status = 'open'
     and not exists (select 1 from guard_hits h where h.rule_code = f.rule_code and h.entity_id = f.entity_id);
  select count(*) into v_found from guard_hits;
  return jsonb_build_object('found', v_found);
end $$;

-- News & growth ------------------------------------------------------------------------------------

create table if not exists public.news_topics (
  slug       text primary key,
  name       text not null,
  sort_order int not null default 0
);
alter table public.news_topics enable row level security;
create policy news_topics_read on public.news_topics for select to authenticated using (true);
grant select on public.news_topics to authenticated;

create table if not exists public.news_items (
  id           uuid primary key default gen_random_uuid(),
  kind         text not null default 'growth',
  title        text not null,
  summary      text not null default '',
  body         text,
  source_url   text,
  source_name  text,
  published_at timestamptz not null default now(),
  topics       text[] not null default '{}',
  company      text,
  role_title   text,
  is_sponsored boolean not null default false
);
alter table public.news_items enable row level security;
create policy news_items_read on public.news_items for select to authenticated using (true);
grant select on public.news_items to authenticated;

create table if not exists public.news_item_states (
  user_id   uuid not null references auth.users on delete cascade,
  item_id   uuid not null references public.news_items on delete cascade,
  saved     boolean not null default false,
  dismissed boolean not null default false,
  useful    boolean not null default false,
  primary key (user_id, item_id)
);
alter table public.news_item_states enable row level security;
create policy news_item_states_read_own on public.news_item_states for select to authenticated using (user_id = auth.uid());
grant select on public.news_item_states to authenticated;

create table if not exists public.newsletter_prefs (
  user_id   uuid primary key references auth.users on delete cascade,
  frequency text,
  follows   text[] not null default '{}'
);
alter table public.newsletter_prefs enable row level security;
create policy newsletter_prefs_own on public.newsletter_prefs for all to authenticated
  using (user_id = auth.uid()) with check (user_id = auth.uid());
grant select, insert, update on public.newsletter_prefs to authenticated;

-- The caller's feed, newest first, at most p_limit (1 to 100) items, without the dismissed ones;
-- followed: one of its topics is followed in the newsletter choice; saved: the caller saved it.
create or replace function public.my_news(p_limit int default 60) returns jsonb
language sql stable security definer set search_path = public as $$
  select coalesce(jsonb_agg(jsonb_build_object('id', n.id, 'kind', n.kind, 'title', n.title, 'summary', n.summary, 'body', n.body,
           'source_url', n.source_url, 'source_name', n.source_name, 'published_at', n.published_at, 'topics', to_jsonb(n.topics),
           'company', n.company, 'role_title', n.role_title, 'is_sponsored', n.is_sponsored,
           'followed', coalesce(n.topics && p.follows, false), 'saved', coalesce(s.saved, false)) order by n.published_at desc), '[]'::jsonb)
    from (select * from public.news_items i
           where not exists (select 1 from public.news_item_states x where x.item_id = i.id and x.user_id = auth.uid() and x.dismissed)
           order by i.published_at desc limit least(greatest(coalesce(p_limit, 60), 1), 100)) n
    left join public.news_item_states s on s.item_id = n.id and s.user_id = auth.uid()
    left join public.newsletter_prefs p on p.user_id = auth.uid()
$$;

-- {frequency, follows}: the caller's newsletter choice (none kept: null and no follows).
create or replace function public.my_newsletter() returns jsonb
language sql stable security definer set search_path = public as $$
  select jsonb_build_object('frequency', (select frequency from public.newsletter_prefs where user_id = auth.uid()),
                            'follows', coalesce((select to_jsonb(follows) from public.newsletter_prefs where user_id = auth.uid()), '[]'::jsonb))
$$;

-- Acts on news item p_item: dismiss, save and useful mark it for the caller; save_job puts its role
-- and company on the caller's applications tracker (ok false without them); add_learning makes it
-- an open task. {ok}.
create or replace function public.news_act(p_item uuid, p_action text) returns jsonb
language plpgsql security definer set search_path = public as $$
declare
  v_uid  uuid := auth.uid();
  v_item public.news_items;
begin
  if v_uid is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  select * into v_item from public.news_items where id = p_item;
  if not found then
    return jsonb_build_object('ok', false);
  end if;
  if p_action in ('dismiss', 'save', 'useful') then
    insert into public.news_item_states (user_id, item_id, dismissed, saved, useful)
    values (v_uid, p_item, p_action = 'dismiss', p_action = 'save', p_action = 'useful')
    on conflict (user_id, item_id) do update set
      dismissed = public.news_item_states.dismissed or excluded.dismissed,
      saved = public.news_item_states.saved or excluded.saved,
      useful = public.news_item_states.useful or excluded.useful;
    return jsonb_build_object('ok', true);
  elsif p_action = 'save_job' then
    if v_item.role_title is null or v_item.company is null then
      return jsonb_build_object('ok', false);
    end if;
    insert into public.job_applications (owner_id, company, role, status) values (v_uid, v_item.company, v_item.role_title, 'saved');
    return jsonb_build_object('ok', true);
  elsif p_action = 'add_learning' then
    insert into public.activities (owner_id, kind, title, description) values (v_uid, 'task', v_item.title, v_item.source_url);
    return jsonb_build_object('ok', true);
  end if;
  return jsonb_build_object('ok', false);
end $$;
